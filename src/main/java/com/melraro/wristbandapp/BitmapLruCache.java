package com.melraro.wristbandapp;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Card bitmaps of DiscoveryAdapter by resource id. Sizes are in kilobytes, like the maximum.
 */
class BitmapLruCache extends LruCache<Integer, Bitmap> {
	BitmapLruCache(DiscoveryAdapter adapter, int maxKb) {
		super(maxKb);
	}
	@Override
	protected int sizeOf(Integer resId, Bitmap bmp) {
		return bmp.getByteCount() / 1024;
	}
}
