/*
 * Finishes FunnyCameraActivity when its close button is clicked, which leads to onDestroy sending
 * setScreen(80).
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	 
	final FunnyCameraActivity activity;
	CloseClickListener(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		this.activity.finish();
	}

}
