/*
 * Handles taps on the menu list in SettingFunnyFragment, where position is the row index and
 * follows the order of menuTitleIds. Row 0 opens FunnyCameraActivity, but only when
 * BLEService.getBleState() returns 3; any other state shows a centered toast asking the user to
 * connect the wristband, and no activity starts. Row 1 only shows a short toast built from a
 * string resource. Any other position does nothing.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera.FunnyCameraActivity;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	 
	final SettingFunnyFragment fragment;
	MenuItemClickListener(SettingFunnyFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		 
		Log.i("my_"+position+"", "onItemClick clicked");
		
		//remote camera
		if (position == 0) {
			
			//check if ble is connected
			final int currState = BLEService.getBleState();
			
			// The state is read once per tap, so a connection that drops after this check is not
			// seen here.
			if (currState != 3) {
				Toast toast = Toast.makeText(this.fragment.getActivity().getApplicationContext(), "Please Connect Wristband First!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else {		
				// This setScreen(81) is sent before the camera activity starts, and
				// FunnyCameraActivity sends setScreen(80) in onDestroy, so the two calls bracket
				// the camera screen.
				BandCommand.setScreen(81);
				Intent intent = new Intent(this.fragment.getActivity(), FunnyCameraActivity.class);
				this.fragment.startActivity(intent);
			}
			
		} else if (position == 1) {			
			//shoot video			
			Toast toast = Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getActivity().getString(2131231253), Toast.LENGTH_SHORT);
			toast.setGravity(0, 0, 17);
			toast.show();
			
		}
	}

}
