/*
 * Receives callbacks from the Baidu banner that SettingFunnyFragment adds when
 * AppConfig.getADConfig() returns 1, and only writes each event to the warning log. No callback
 * here changes the fragment or the ad.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdListener implements AdViewListener {
	 
	final SettingFunnyFragment fragment;
	BaiduAdListener(SettingFunnyFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onAdClick(JSONObject info) {
		// toString is called on info directly, so this callback needs a non-null info object.
		Log.w("", "onAdClick " + info.toString());
	}

	@Override
	public void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
	}

	@Override
	public void onAdReady(AdView adView) {
		// String concatenation turns a null adView into the text "null" instead of throwing.
		Log.w("", "onAdReady " + adView);
	}

	@Override
	public void onAdShow(JSONObject info) {
		// Same handling as onAdClick: the event's JSON details are written to the log unchanged.
		Log.w("", "onAdShow " + info.toString());		
	}

	@Override
	public void onAdSwitch() {
		// Ad rotation is only logged; the container in the fragment keeps the same AdView.
		Log.w("", "onAdSwitch");
	}

	@Override
	public void onVideoClickAd() {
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
