/*
 * Loads an ad's image on a background thread through LotteryUtils.getCachedImageStream, decodes
 * it, and posts the Bitmap to the handler as msg.obj for the activity to use.
 */
package com.lanvivia.wall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdsBean;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the app icon of an ad and posts it to the handler as a Bitmap.
 */
final class BitmapLoadThread extends Thread {
	private Handler handler = null;
	private AdWallDetialActivity activity;

	public BitmapLoadThread(AdWallDetialActivity context, AdsBean ad,
			Handler han) {
		this.activity = context;
		this.ad = ad;
		this.handler = han;
	}
	private AdsBean ad = null;

	@Override
	public final void run() {
		// The cache key is the image URL joined with the app icon; when that joined string is
		// empty, nothing is posted.
		if (ad == null || "".equals(ad.getImageUrl() + ad.getdAppIcon()))
			return;
		InputStream cachedImageInputStream = LotteryUtils.getCachedImageStream(activity,
				ad.getImageUrl() + ad.getdAppIcon(), 60);
		// A null stream or data that cannot be decoded gives a null Bitmap, which is still posted.
		Bitmap cachedImageBitmap = BitmapFactory
				.decodeStream(cachedImageInputStream);
		try {
			if (cachedImageInputStream != null)
				cachedImageInputStream.close();
		} catch (IOException e) {
		}
		Message msg = new Message();
		msg.obj = cachedImageBitmap;
		handler.sendMessage(msg);
		super.run();
	}
}
