/*
 * Loads drawables from URLs on a five-thread pool and keeps them in a memory cache of soft
 * references, which the runtime may clear when memory runs low. Results reach callers through the
 * Handler created along with the cache.
 */
package com.lanvivia.wall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lanvivia.lottery.common.LotteryUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCache {
	Map cache = Collections.synchronizedMap(new HashMap());
	private ExecutorService threadPool = Executors.newFixedThreadPool(5);
	/**
	 * Bound to the thread that builds the cache, which therefore needs a Looper; every callback
	 * runs there.
	 */
	Handler mHandler = new Handler();

	
	public static Drawable loadDrawable(Context context,String url) {
    	 try (InputStream in = LotteryUtils.openStream(context, url, 60)) {
			return Drawable.createFromStream(in, "src");
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
     }
	
	/**
	 * Returns a cached drawable at once. Otherwise it queues a load whose result goes to callback
	 * and returns null, which also happens when a cached entry has been cleared.
	 */
	public final Drawable fetchDrawable(Context context, String url, DrawableCallback callback) {
		if (this.cache.containsKey(url)) {
			SoftReference reference = (SoftReference) this.cache.get(url);
			if (reference.get() != null) {
				return (Drawable) reference.get();
			}
		}
		this.threadPool.submit(new LoadRunnable(this, context, url, callback));
		return null;
	}
}
