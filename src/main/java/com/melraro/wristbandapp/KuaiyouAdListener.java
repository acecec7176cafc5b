/*
 * Receives ad view events for the discovery screen. Every callback body is empty, so showing,
 * closing, receiving or failing to receive an ad has no effect here.
 */
package com.melraro.wristbandapp;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class KuaiyouAdListener implements OnAdViewListener{
	final DiscoveryActivity discoveryActivity;
	KuaiyouAdListener(DiscoveryActivity activity){
		discoveryActivity = activity;
	}

	@Override
	public void onAdClosedAd(View adView) {
		
	}

	@Override
	public void onAdDisplayAd(View adView) {
		
	}

	@Override
	public void onAdRecieveFailed(View adView, String message) {
		
	}

	@Override
	public void onAdRecieved(View adView) {
		
	}

}
