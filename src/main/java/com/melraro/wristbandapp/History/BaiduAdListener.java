/*
 * Logs each Baidu banner callback at warning level with an empty tag, for the ad view that
 * HistoryFragment adds in addBaidAdView; no callback changes the fragment or the ad.
 */
package com.melraro.wristbandapp.History;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class BaiduAdListener implements AdViewListener {
    final HistoryFragment fragment;

    BaiduAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click and show payloads are logged through JSONObject.toString, so their full JSON text
     * appears in the log.
     */
    @Override
    public void onAdClick(JSONObject json) {
        Log.w("", "onAdClick "+json.toString());
    }

    @Override
    public void onAdFailed(String err) {
        Log.w("", "onAdFailed "+err);
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.w("", "onAdReady "+adView);
    }

    @Override
    public void onAdShow(JSONObject info) {
        Log.w("", "onAdShow "+info.toString());
    }

    /**
     * Switch events carry no payload, so only the event name is logged.
     */
    @Override
    public void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }

    @Override
    public void onVideoClickAd() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoClickClose() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoClickReplay() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoError() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoFinish() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public void onVideoStart() {
        Log.w("", "onVideoStart");
    }
}
