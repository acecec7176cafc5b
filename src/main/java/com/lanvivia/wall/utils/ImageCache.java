package com.lanvivia.wall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lanvivia.lottery.common.LotteryUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCache {
	Map cache = new HashMap();
	private ExecutorService threadPool = Executors.newFixedThreadPool(5);
	Handler mHandler = new Handler();

	
	public static Drawable loadDrawable(Context context,String url) {
    	 try {
			return Drawable.createFromStream(LotteryUtils.openStream(context, url, 60), "src");
		} catch (Exception e) {
			throw new RuntimeException();
		} 
     }
	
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
