/*
 * Logs each Baidu banner callback for the user settings screen under an empty tag; none of them
 * changes the fragment.
 */
package com.melraro.wristbandapp.Setting.user;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdListener implements AdViewListener {
	final UserSettingFragment fragment;

	BaiduAdListener(final UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdShow(final JSONObject info) {
		// info must be non-null, since toString is called on it; the same holds in onAdClick.
		Log.w("", "onAdShow " + info.toString());
	}

	@Override
	public void onAdReady(final AdView adView) {
		Log.w("", "onAdReady " + adView);
	}

	@Override
	public void onAdFailed(final String reason) {
		Log.w("", "onAdFailed " + reason);
	}

	@Override
	public void onAdClick(final JSONObject info) {
		Log.w("", "onAdClick " + info.toString());
	}

	@Override
	public void onVideoClickAd() {
		// The four video callbacks before onVideoFinish all log the text onVideoFinish, so the log
		// lines alone do not tell them apart.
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

	@Override
	public void onAdSwitch() {
		Log.w("", "onAdSwitch");
	}
}
