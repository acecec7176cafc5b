/*
 * Listens to an AdsMogo banner layout on the band language screen. Only the request and receive
 * events are logged, under the "AdsMOGO SDK" tag, and the other callbacks do nothing.
 */
package com.melraro.wristbandapp.Setting.band;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class LanguageMogoAdListener implements AdsMogoListener {

	final SettingBandLanguageView owner;

	LanguageMogoAdListener(SettingBandLanguageView owner) {
		this.owner = owner;
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum platform) {
		// Both branches return null, so no custom adapter class is supplied for platform 1 or for
		// any other platform value.
		if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1
				.equals(platform)) {
			return null;
		} else {
			return null;
		}

	}

	@Override
	public void onClickAd(String adName) {
	}

	@Override
	public boolean onCloseAd() {
		// Returns false every time, whatever ad is being closed.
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
	public void onReceiveAd(ViewGroup adView, String adName) {
		// adName is concatenated, so a null name logs as "null" and does not throw.
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-" + adName);
	}

	@Override
	public void onRequestAd(String adName) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-" + adName);
	}

}
