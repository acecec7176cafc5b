/*
 * Kuaiyou banner listener for the band settings screen; all four callbacks have empty bodies, so
 * received, shown, failed and closed ads cause no action.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class BandKuaiyouAdListener
        implements OnAdViewListener
{

    final BandSettingFragment fragment;

    public void onAdClosedAd(View view) {

    }

    public void onAdDisplayAd(View view)
    {


    }

    public void onAdRecieveFailed(View view, String s)
    {

    }

    public void onAdRecieved(View view)
    {
    }

    BandKuaiyouAdListener(BandSettingFragment bandsettingfragment)
    {
        fragment = bandsettingfragment;
    }
}
