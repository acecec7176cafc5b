/*
 * Baidu banner listener for the day-mode screen; each callback only writes a warning-level log
 * line with an empty tag and leaves the fragment and the ad unchanged.
 */
package com.melraro.wristbandapp.Setting.band;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class DayModeBaiduAdListener
        implements AdViewListener
{

    final DayModeFragment fragment;

    /**
     * Logs "onAdClick " followed by the JSON text of the click event.
     */
    public void onAdClick(JSONObject jsonobject) {

        Log.w("", (new StringBuilder("onAdClick ")).append(jsonobject.toString()).toString());
    }

    /**
     * The failure string s is appended as is after "onAdFailed ".
     */
    public void onAdFailed(String s){
        Log.w("", (new StringBuilder("onAdFailed ")).append(s).toString());
    }

    /**
     * The view is appended through StringBuilder, which uses its toString form.
     */
    public void onAdReady(AdView adview)
    {
        Log.w("", (new StringBuilder("onAdReady ")).append(adview).toString());
    }

    public void onAdShow(JSONObject jsonobject)
    {
        Log.w("", (new StringBuilder("onAdShow ")).append(jsonobject.toString()).toString());
    }

    public void onAdSwitch()
    {
        Log.w("", "onAdSwitch");
    }

    public void onVideoClickAd()
    {
        Log.w("", "onVideoFinish");
    }

    public void onVideoClickClose()
    {
        Log.w("", "onVideoFinish");
    }

    public void onVideoClickReplay()
    {
        Log.w("", "onVideoFinish");
    }

    public void onVideoError()
    {
        Log.w("", "onVideoFinish");
    }

    public void onVideoFinish()
    {
        Log.w("", "onVideoFinish");
    }

    public void onVideoStart()
    {
        Log.w("", "onVideoStart");
    }

    DayModeBaiduAdListener(DayModeFragment daymodefragment)
    {
        fragment = daymodefragment;
    }
}
