/*
 * Carries one finished image load, whose drawable may be null, and passes it to a DrawableCallback
 * when run. LoadRunnable posts it to the cache's Handler, so onLoaded runs on that Handler's
 * thread.
 */
package com.lanvivia.wall.utils;

import android.graphics.drawable.Drawable;

final class DeliveryRunnable implements Runnable {
	private final DrawableCallback callback;
	private final Drawable drawable;
	private final String key;

	DeliveryRunnable(LoadRunnable source, DrawableCallback callback, Drawable drawable,
			String key) {
		this.callback = callback;
		this.drawable = drawable;
		this.key = key;
	}

	@Override
	public final void run() {
		DrawableCallback target = this.callback;
		Drawable result = this.drawable;
		String url = this.key;
		target.onLoaded(result);
	}
}
