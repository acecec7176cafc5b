package com.melraro.wristbandapp.History;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

/**
 * Only logs Baidu ad events with an empty tag; no event changes the fragment's state.
 */
class BaiduAdListener implements AdViewListener {
    final HistoryFragment fragment;

    BaiduAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click and show payloads are logged through toString, so they must be non-null here.
     */
    @Override
    public void onAdClick(JSONObject arg0) {
        Log.w("", "onAdClick "+arg0.toString());
    }

    @Override
    public void onAdFailed(String arg0) {
        Log.w("", "onAdFailed "+arg0);
    }

    @Override
    public void onAdReady(AdView arg0) {
        Log.w("", "onAdReady "+arg0);
    }

    @Override
    public void onAdShow(JSONObject arg0) {
        Log.w("", "onAdShow "+arg0.toString());
    }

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
