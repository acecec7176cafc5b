/* Stand-in for the AdsMogo SDK listener type (an ad service, not rebuilt). */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
	boolean onCloseAd();
	void onCloseMogoDialog();
	void onFailedReceiveAd();
	void onRealClickAd();
	void onReceiveAd(ViewGroup adsMogoLayout, String type);
	void onRequestAd(String type);
	void onClickAd(String url);
}
