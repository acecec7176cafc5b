/*
 * Receives Kuaiyou RTB banner events for the anti-lost fragment. Every callback is empty, so
 * display, close and load failures have no effect on the layout.
 */
package com.melraro.wristbandapp.antilost;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class KuaiyouAdListener implements OnAdViewListener {
	final AntilostView owner;
	KuaiyouAdListener(AntilostView antilostView) {
		super();
		owner = antilostView;
	}
	@Override
	public void onAdDisplayAd(View ad) {
	}

	@Override
	public void onAdClosedAd(View ad) {
	}

	@Override
	public void onAdRecieved(View ad) {
	}

	@Override
	public void onAdRecieveFailed(View ad, String error) {
	}

}
