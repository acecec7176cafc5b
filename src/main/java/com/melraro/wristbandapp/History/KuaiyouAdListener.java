/*
 * Receives callbacks for the AdViewRTBView banner that HistoryFragment adds in addRtbAd. Closing,
 * display, failed receipt and receipt are all accepted and ignored, with nothing logged and the
 * fragment left untouched.
 */
package com.melraro.wristbandapp.History;

import android.view.View;

import com.kuaiyou.interfaces.OnAdViewListener;

class KuaiyouAdListener implements OnAdViewListener {
    final HistoryFragment fragment;

    KuaiyouAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosedAd(View adView) {
    }

    @Override
    public void onAdDisplayAd(View adView) {
    }

    @Override
    public void onAdRecieveFailed(View adView, String message) {
    }

    @Override
    public void onAdRecieved(View adView) {
    }
    
}
