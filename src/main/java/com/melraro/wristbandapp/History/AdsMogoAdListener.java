/*
 * Receives callbacks from the AdsMogo banner that HistoryFragment attaches in addMogoAd. Only
 * request and receive events are logged, under the "AdsMOGO SDK" tag with the ad type appended;
 * clicks, real clicks, failures, ad closes and dialog closes are ignored.
 */
package com.melraro.wristbandapp.History;

import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class AdsMogoAdListener implements AdsMogoListener {
    final HistoryFragment fragment;

    AdsMogoAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveAd(ViewGroup adsMogoLayout, String type) {
        Log.d("AdsMOGO SDK", "-=onReceiveAd=-"+type);
    }

    @Override
    public void onRequestAd(String type) {
        Log.d("AdsMOGO SDK", "-=onRequestAd=-"+type);
    }

    @Override
    public void onClickAd(String url) {
    }

    @Override
    public void onCloseMogoDialog() {
    }

    @Override
    public boolean onCloseAd() {
        return false;
    }

    /**
     * Supplies no custom platform adapter: every platform, AdsMogoCustomEventPlatform_1 included,
     * gets null back.
     */
    @Override
    public Class getCustomEvemtPlatformAdapterClass(
            AdsMogoCustomEventPlatformEnum platform) {
        if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1
                .equals(platform)) {
            ;
        }
        return null;
    }

    @Override
    public void onFailedReceiveAd() {
    }

    @Override
    public void onRealClickAd() {
    }

}
