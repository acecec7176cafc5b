package com.lanvivia.lottery;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.common.RequestParams;

import java.io.InputStream;

/**
 * Loads the banner picture for the current orientation (the first name of horPics in landscape,
 * of pics otherwise) and hands it to the activity; without a name or a picture it fails at once.
 */
final class RefreshRunnable implements Runnable {
	private LotteryMainActivity activity;
	
	RefreshRunnable(LotteryMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		int orientation = activity.getResources().getConfiguration().orientation;
		String[] names = orientation == Configuration.ORIENTATION_LANDSCAPE ? activity.horPics : activity.pics;
		Bitmap bitmap = null;
		if (names != null && names[0].trim().length() > 0) {
			InputStream in = LotteryUtils.getCachedImageStream(activity, RequestParams.BASE_URL + "/image/" + names[0].trim(), 25);
			if (in != null) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		}
		if (bitmap == null) {
			activity.onFailed();
		} else {
			activity.onSuccessed(bitmap, orientation);
		}
	}
}
