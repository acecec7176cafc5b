/*
 * Listens to ad view events on the discovery screen and only writes each event to the warning log
 * under an empty tag. No callback changes app state or touches the stored activity.
 */
package com.melraro.wristbandapp;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdListener implements AdViewListener{

	final DiscoveryActivity discoveryActivity;
	BaiduAdListener(DiscoveryActivity activity) {
		discoveryActivity = activity;
	}
		

	@Override
	public void onAdClick(JSONObject json) {
		// The JSON payload is read with toString, so a null object from the SDK would throw
		// NullPointerException here; onAdShow below has the same behavior.
		Log.w("", "onAdClick " + json.toString());
		
	}

	@Override
	public void onAdFailed(String err) {
		Log.w("", "onAdFailed " + err);
		
	}

	@Override
	public void onAdReady(AdView adView) {
		Log.w("", "onAdReady " + adView);
		
	}

	@Override
	public void onAdShow(JSONObject info) {
		Log.w("", "onAdShow " + info.toString());
		
	}

	@Override
	public void onAdSwitch() {
		Log.w("", "onAdSwitch");
		
	}

	@Override
	public void onVideoClickAd() {
		// The video click, close, replay and error callbacks log the same text as onVideoFinish,
		// so these four events produce identical log lines.
		Log.w("", "onVideoFinish");
		
	}

	@Override
	public void onVideoClickClose() {
		Log.w("", "onVideoFinish");
		
	}

	@Override
	public void onVideoClickReplay() {
		Log.w("", "onVideoFinish");
		
	}

	@Override
	public void onVideoError() {
		Log.w("", "onVideoFinish");
		
	}

	@Override
	public void onVideoFinish() {
		Log.w("", "onVideoFinish");		
	}

	@Override
	public void onVideoStart() {
		Log.w("", "onVideoStart");		
	}

}
