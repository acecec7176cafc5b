package com.lanvivia.lottery;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded banner picture into the main view's banner (id 10013).
 */
final class ShowBitmapRunnable implements Runnable {
	private LotteryMainActivity activity;
	private final Bitmap bitmap;
	
	ShowBitmapRunnable(LotteryMainActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	@Override
	public final void run() {
		((ImageView)activity.mainView.findViewById(10013)).setImageBitmap(bitmap);
	}
}
