package com.lanvivia.lottery;

import android.widget.Toast;

/**
 * Shows a reply's tip as a short toast. Post it to the UI thread.
 */
final class ShowMessageRunnable implements Runnable {
	private LotteryMainActivity activity;
	private final String tip;
	
	ShowMessageRunnable(LotteryMainActivity activity, String tip) {
		this.activity = activity;
		this.tip = tip;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity.context, tip, Toast.LENGTH_SHORT).show();
	}
}
