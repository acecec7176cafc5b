/*
 * Listener for the Mogo banner on the SettingBandTargetView screen. It logs ad requests and
 * received ads with their messages and does nothing on the other callbacks.
 */
package com.melraro.wristbandapp.Setting.band;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class TargetMogoAdListener implements AdsMogoListener {
	final SettingBandTargetView fragment;

	TargetMogoAdListener(SettingBandTargetView fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClickAd(final String message) {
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
	public void onReceiveAd(final ViewGroup adView, final String message) {
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-" + message);
	}

	@Override
	public void onRequestAd(final String message) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-" + message);
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(final AdsMogoCustomEventPlatformEnum platform) {
		// Null is returned for every platform, so no custom adapter class is supplied.
		AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(platform);
		return null;
	}
}
