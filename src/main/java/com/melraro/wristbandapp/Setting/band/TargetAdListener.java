/*
 * Logs the events of a Baidu banner ad view shown on the step-target screen. Each callback writes
 * one warning line naming the event, and the owning fragment is stored but not read.
 */
package com.melraro.wristbandapp.Setting.band;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class TargetAdListener implements AdViewListener {

	final SettingBandTargetView owner;

	TargetAdListener(SettingBandTargetView owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClick(JSONObject info) {
		// info is dereferenced directly, so a null info throws a NullPointerException here and in
		// onAdShow.
		Log.w("", "onAdClick " + info.toString());
	}

	@Override
	public void onAdFailed(String reason) {
		Log.w("", "onAdFailed " + reason);
	}

	@Override
	public void onAdReady(AdView adView) {
		// The view is concatenated, so null prints as "null" instead of throwing.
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
