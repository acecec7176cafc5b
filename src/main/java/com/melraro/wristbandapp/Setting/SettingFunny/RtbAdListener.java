/*
 * Receives lifecycle callbacks from the kuaiyou RTB banner in SettingFunnyFragment and ignores all
 * four of them, so ad load failures are not reported anywhere.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class RtbAdListener implements OnAdViewListener {
	 
	final SettingFunnyFragment fragment;
	RtbAdListener(SettingFunnyFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onAdClosedAd(View view) {}

	@Override
	public void onAdDisplayAd(View view) {}

	@Override
	public void onAdRecieveFailed(View view, String reason) {}

	@Override
	public void onAdRecieved(View view) {}


}
