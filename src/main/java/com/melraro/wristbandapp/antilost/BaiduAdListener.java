/*
 * Receives Baidu banner events for the anti-lost fragment and only logs them as warnings with an
 * empty tag. None of the callbacks touch the owner fragment or the layout.
 */
package com.melraro.wristbandapp.antilost;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdListener implements AdViewListener{
	final AntilostView owner;
	BaiduAdListener(AntilostView antilostView) {
		super();
		owner = antilostView;
	}
	public void onAdClick(JSONObject adInfo) {
	Log.w("", "onAdClick " +adInfo.toString());
	}

	public void onAdFailed(String reason) {
		Log.w("", "onAdFailed "+reason);	
	}

	/**
	 * The ready view is only logged; addBaidAdView has already added it to the container.
	 */
	public void onAdReady(AdView adView) {
		Log.w("", "onAdReady "+adView);	
	}

	public void onAdShow(JSONObject adInfo) {
		Log.w("", "onAdShow " +adInfo.toString());
	}
	
	public void onAdSwitch() {
		Log.w("", "onAdSwitch");
	}

	public void onVideoClickAd() {
		Log.w("", "onVideoFinish");
	}

	public void onVideoClickClose() {
		Log.w("", "onVideoFinish");
	}

	public void onVideoClickReplay() {
		Log.w("", "onVideoFinish");
	}

	public void onVideoError() {
		Log.w("", "onVideoFinish");
	}
	public void onVideoFinish() {
		Log.w("", "onVideoFinish");
	}
	public void onVideoStart() {
		Log.w("", "onVideoStart");
	} 
}
