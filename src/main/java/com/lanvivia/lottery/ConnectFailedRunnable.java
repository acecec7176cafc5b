/*
 * Shows a failed request's tip as a short toast on the activity's context. Run it on the UI
 * thread, because a toast needs that thread's looper.
 */
package com.lanvivia.lottery;

import android.widget.Toast;

/**
 * Tells a failed request: the tip as a toast.
 */
final class ConnectFailedRunnable implements Runnable {
	private LotteryMainActivity activity;
	private final String status;
	private final String tip;
	
	ConnectFailedRunnable(LotteryMainActivity activity, String status, String tip) {
		this.activity = activity;
		this.status = status;
		this.tip = tip;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity.context, tip, Toast.LENGTH_SHORT).show();
	}
}
