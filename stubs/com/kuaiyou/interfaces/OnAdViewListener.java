/* Stand-in for the Kuaiyou (AdView) SDK listener type (an ad service, not rebuilt). */
package com.kuaiyou.interfaces;

import android.view.View;

public interface OnAdViewListener {
	void onAdClosedAd(View adView);
	void onAdDisplayAd(View adView);
	void onAdRecieveFailed(View adView, String message);
	void onAdRecieved(View adView);
}
