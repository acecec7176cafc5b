/*
 * Receives callbacks from the AdsMogo ad controller for the discovery screen. Only an ad request
 * and an ad arrival have any effect, and each just writes the ad type to the debug log. All other
 * callbacks do nothing.
 */
package com.melraro.wristbandapp;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class AdsMogoAdListener implements AdsMogoListener{
	
	final DiscoveryActivity discoveryActivity;
	AdsMogoAdListener(DiscoveryActivity activity){
		discoveryActivity = activity;
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum adsMogoCustomEventPlatformEnum) {
		// Both outcomes are the same: null comes back for the first custom platform and for any
		// other value, so no custom adapter class is ever supplied.
		if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(adsMogoCustomEventPlatformEnum)) {
			// no custom event adapter is provided
		}
		return null;
	}

	@Override
	public boolean onCloseAd() {
		// Every close event is answered with false.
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
	public void onReceiveAd(ViewGroup adsMogoLayout, String type) {
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-" + type);
	}

	@Override
	public void onRequestAd(String type) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-" + type);		
	}

	@Override
	public void onClickAd(String url) {
		
				
	}

}
