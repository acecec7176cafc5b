/*
 * Receives callbacks from the AdsMogo banner that FunnyCameraActivity adds when
 * AppConfig.getADConfig() returns 3. Only ad requests and received ads are logged, with the
 * platform name; the other callbacks do nothing.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class RemoteCameraMogoAdListener implements AdsMogoListener {
	 
	final FunnyCameraActivity activity;
	RemoteCameraMogoAdListener(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum adsMogoCustomEventPlatformEnum) {
		AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(adsMogoCustomEventPlatformEnum);
		// Returns null for every platform passed in, so no custom adapter class is supplied to the
		// SDK.
		return null;
	}
	
	@Override
	public void onClickAd(String url) {
		
	}
	@Override
	public boolean onCloseAd() {
		return false;
	}
	@Override
	public void onCloseMogoDialog() {
		 
	}
	@Override
	public void onFailedReceiveAd() {
		 
	}
	@Override
	public void onRealClickAd() {
		 
	}
	@Override
	public void onReceiveAd(ViewGroup adView, String platform) {
			// Only the platform name is logged; the received adView is left to the SDK's layout.
			Log.d("AdsMOGO SDK", "-=onReceiveAd=-"+platform);
	}
	@Override
	public void onRequestAd(String platform) {
		// Logged before the ad arrives, so requests and receipts can be matched by platform in the
		// log.
		Log.d("AdsMOGO SDK", "-=onRequestAd=-"+platform);
	}

}
