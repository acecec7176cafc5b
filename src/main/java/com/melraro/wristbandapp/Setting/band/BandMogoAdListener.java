/*
 * Mogo banner listener for the band settings screen: request and receive events are logged at
 * debug level under the tag "AdsMOGO SDK", and the other callbacks do nothing.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;

class BandMogoAdListener
        implements AdsMogoListener
{

    final BandSettingFragment fragment;

    /**
     * Both branches return null, so no custom adapter class is supplied for any platform value.
     */
    public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum adsmogocusteventplatformenum) {

        if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1.equals(adsmogocusteventplatformenum))
        {
            return null;
        } else
        {
            return null;
        }
    }

    public void onClickAd(String s) {

    }

    public boolean onCloseAd()
    {

        return false;
    }

    public void onCloseMogoDialog()
    {

    }

    public void onFailedReceiveAd()
    {

    }

    public void onRealClickAd()
    {

    }

    public void onReceiveAd(ViewGroup viewgroup, String s)
    {

        // Logged as "-=onReceiveAd=-" followed by s; onRequestAd below uses the same form.
        android.util.Log.d("AdsMOGO SDK", (new StringBuilder("-=onReceiveAd=-")).append(s).toString());
    }

    public void onRequestAd(String s)
    {

        android.util.Log.d("AdsMOGO SDK", (new StringBuilder("-=onRequestAd=-")).append(s).toString());
    }

    BandMogoAdListener(BandSettingFragment bandsettingfragment)
    {
        fragment = bandsettingfragment;
    }
}
