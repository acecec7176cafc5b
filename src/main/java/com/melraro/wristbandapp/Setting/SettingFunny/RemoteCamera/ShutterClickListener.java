/*
 * Forwards shutter button clicks to FunnyCameraActivity.takePicture, the same path a band capture
 * notification takes.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {
	 
	final FunnyCameraActivity activity;
	ShutterClickListener(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.takePicture();
	}

}
