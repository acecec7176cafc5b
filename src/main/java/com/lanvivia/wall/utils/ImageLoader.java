package com.lanvivia.wall.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lanvivia.lottery.common.LotteryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by url off the UI thread, kept in memory and in a folder of the app's cache, and
 * hands each one (null if it cannot be had) with its url to the callback on the UI thread.
 */
public final class ImageLoader {
	public interface LoadCallback {
		void onImageLoaded(Bitmap bitmap, String url);
	}

	private static final Map memory = new HashMap();
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	public void display(final String url, ImageView imageView, final String cacheDir, final Activity activity,
			final LoadCallback callback) {
		SoftReference cached;
		synchronized (memory) {
			cached = (SoftReference) memory.get(url);
		}
		if (cached != null && cached.get() != null) {
			imageView.setImageBitmap((Bitmap) cached.get());
			return;
		}
		pool.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(activity, url, new File(activity.getCacheDir(), cacheDir));
				activity.runOnUiThread(new Runnable() {
					public void run() {
						callback.onImageLoaded(bitmap, url);
					}
				});
			}
		});
	}

	static Bitmap load(Activity activity, String url, File dir) {
		File file = new File(dir, Md5Utils.md5(url));
		// Each thread writes its own part file and then moves it into place whole, so that a load of
		// the same url on another thread never decodes a file that is still being written.
		File part = new File(dir, file.getName() + "." + Thread.currentThread().getId());
		try {
			if (!file.exists()) {
				InputStream in = LotteryUtils.openStream(activity, url, 60);
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(part);
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				out.close();
				in.close();
				part.renameTo(file);
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				synchronized (memory) {
					memory.put(url, new SoftReference(bitmap));
				}
			}
			return bitmap;
		} catch (Exception e) {
			file.delete();
			part.delete();
			LotteryUtils.logError(url, e);
			return null;
		}
	}
}
