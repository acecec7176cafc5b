/*
 * Toggles the anti-lost watch when the button is tapped. Starting needs getBleState() to return 3;
 * otherwise a short toast is centred on screen and nothing changes. Stopping always resets the
 * button and the watch through AntilostView.stopAntiLost.
 */
package com.melraro.wristbandapp.antilost;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

class AntilostClickListener implements View.OnClickListener {
	final AntilostView owner;
	AntilostClickListener(AntilostView antilostView) {
		super();
		owner = antilostView;
	}
	@Override
	public void onClick(View v) {
		// The static flag decides the branch, so it must stay in step with the button text and
		// colour set below.
		if (!AntilostView.antiLostStarted) {
			if(BLEService.getBleState()!=3){
				Toast itoast=Toast .makeText(owner.getActivity().getApplicationContext(), owner.getActivity().getString(R.string.no_ble_invalid), Toast.LENGTH_SHORT);
				itoast.setGravity(Gravity.CENTER, 0, 0);
				itoast.show();
			}else{
				//启动反丢器
				AntilostView.antiLostStarted=true;
				BandCommand.startIBeacon();
				AntilostView.toggleButton.setText(owner.getString(R.string.lostbuttonstop));
				AntilostView.toggleButton.setBackgroundColor(owner.getResources().getColor(R.color.chartreuse1));
				
				owner.startAntiLost();
			}
		} else {
			//关闭反丢器
			if(BLEService.getBleState()==3)
			BandCommand.stopIBeacon();
			AntilostView.toggleButton.setText(owner.getString(R.string.startlostbutton));
			AntilostView.toggleButton.setBackgroundColor(owner.getResources().getColor(R.color.pink));
			AntilostView.stopAntiLost();
			
		}
	}
}
