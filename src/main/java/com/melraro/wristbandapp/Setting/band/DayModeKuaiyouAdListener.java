/*
 * Kuaiyou banner listener for the day-mode screen; its four callbacks have empty bodies, so ad
 * receipt, display, failure and closing trigger nothing.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class DayModeKuaiyouAdListener
        implements OnAdViewListener
{

    final DayModeFragment fragment;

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

    DayModeKuaiyouAdListener(DayModeFragment daymodefragment)
    {
        fragment = daymodefragment;
    }
}
