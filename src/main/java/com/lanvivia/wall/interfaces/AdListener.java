package com.lanvivia.wall.interfaces;

import android.view.View;

import com.lanvivia.wall.bean.ApplyAdBean;

import java.util.List;

/**
 * Answer of an ad page request. count is the server's "co": 0 when no more pages follow.
 */
public interface AdListener {
	void onReceivedAd(List ads, int count, ApplyAdBean applyAdBean);

	void onReceivedFailedAd(Object source, String error);

	default void onAdClicked(Object ad) {
	}

	default void onAdDisplayAd(View view) {
	}
}
