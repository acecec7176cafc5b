/* Stand-in for the Baidu mobile ads SDK listener type (an ad service, not rebuilt). */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdClick(JSONObject json);
	void onAdFailed(String err);
	void onAdReady(AdView adView);
	void onAdShow(JSONObject info);
	void onAdSwitch();
	void onVideoClickAd();
	void onVideoClickClose();
	void onVideoClickReplay();
	void onVideoError();
	void onVideoFinish();
	void onVideoStart();
}
