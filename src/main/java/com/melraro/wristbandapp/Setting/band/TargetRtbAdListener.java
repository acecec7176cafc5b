/*
 * Receives events from the RTB banner view on the step-target screen. Every callback is empty, so
 * ad display, receipt, failure and closing have no effect here.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class TargetRtbAdListener implements OnAdViewListener {

	final SettingBandTargetView owner;

	TargetRtbAdListener(SettingBandTargetView owner) {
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
