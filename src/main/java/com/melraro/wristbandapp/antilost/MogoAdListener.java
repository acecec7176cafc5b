/*
 * Receives AdsMogo banner events for the anti-lost fragment. Requests and received ads are logged
 * at debug level, and the other callbacks do nothing.
 */
package com.melraro.wristbandapp.antilost;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class MogoAdListener implements AdsMogoListener{
	final AntilostView owner;
	MogoAdListener(AntilostView antilostView) {
		super();
		owner = antilostView;
	}
	@Override
	public void onRequestAd(String adInfo) {
		Log.d("AdsMOGO SDK", "-=onRequestAd=-"+adInfo);
	}
	@Override
	public void onReceiveAd(ViewGroup adsMogoLayoutContainer, String adInfo) {
		Log.d("AdsMOGO SDK", "-=onReceiveAd=-"+adInfo);
	}
	@Override
	public void onFailedReceiveAd() {
	}
	@Override
	public void onClickAd(String adInfo) {
	}
	@Override
	public void onRealClickAd() {
	}
	/**
	 * Both branches return null, so no custom platform adapter class is supplied for any platform
	 * value.
	 */
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum platform) {
		//判断平台信息，如有自定义平台在这里写入自定义平台的类
		if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(platform)) {
			return null;
			} else {
			return null;
			}
	}
	@Override
	public boolean onCloseAd() {
		// Returns false for every close request.
		return false;
	}
	@Override
	public void onCloseMogoDialog() {
	}
}
