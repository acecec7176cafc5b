/*
 * Receives lifecycle callbacks from the kuaiyou RTB banner in FunnyCameraActivity and ignores all
 * four of them. The ad view keeps running on its own settings from addRtbAdView.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class RemoteCameraRtbAdListener implements OnAdViewListener {
	 
	final FunnyCameraActivity activity;
	RemoteCameraRtbAdListener(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onAdClosedAd(View view) {}

	@Override
	public void onAdDisplayAd(View view) {}

	@Override
	public void onAdRecieveFailed(View view, String reason) {}

	@Override
	public void onAdRecieved(View view) {}


}
