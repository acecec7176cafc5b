/*
 * Receives the RTB banner callbacks for the user settings screen and does nothing in any of them;
 * the fragment reference is only stored.
 */
package com.melraro.wristbandapp.Setting.user;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class RtbAdListener implements OnAdViewListener {
	final UserSettingFragment fragment;

	RtbAdListener(final UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAdRecieved(final View view) {}

	@Override
	public void onAdRecieveFailed(final View view, final String reason) {}

	@Override
	public void onAdDisplayAd(final View view) {}

	@Override
	public void onAdClosedAd(final View view) {}
}
