/*
 * Receives events from the RTB banner view on the band language screen. Every callback is empty,
 * so display, receipt, failure and closing of the ad all pass without any effect.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class LanguageRtbAdListener implements OnAdViewListener {

	final SettingBandLanguageView owner;

	LanguageRtbAdListener(SettingBandLanguageView owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosedAd(View view) {
	}

	@Override
	public void onAdDisplayAd(View view) {
	}

	@Override
	public void onAdRecieveFailed(View view, String reason) {
	}

	@Override
	public void onAdRecieved(View view) {
	}

}
