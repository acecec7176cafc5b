/*
 * Loads one URL on a pool thread and caches a non-null result under that URL as a soft reference.
 * It then posts the result to the cache's Handler for delivery.
 */
package com.lanvivia.wall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanvivia.lottery.common.LotteryUtils;

import java.lang.ref.SoftReference;

final class LoadRunnable implements Runnable {
	private final Context context;
	private final String key;
	private final DrawableCallback callback;
	private ImageCache owner;

	LoadRunnable(ImageCache owner, Context context, String key, DrawableCallback callback) {
		this.owner=owner;
		this.context = context;
		this.key = key;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			Drawable drawable = ImageCache.loadDrawable(this.context,this.key);
			if (drawable != null) {
				// Only non-null results are cached, so a URL that failed is loaded again on its
				// next fetch.
				this.owner.cache.put(this.key, new SoftReference(drawable));
			}
			this.owner.mHandler.post(new DeliveryRunnable(this, this.callback, drawable, this.key));
			return;
		} catch (Exception e) {
			// A failed load is handed to the callback as null, like one that cannot be decoded.
			LotteryUtils.logError(this.key, e);
			this.owner.mHandler.post(new DeliveryRunnable(this, this.callback, null, this.key));
		}
	}
}
