/*
 * Shows the message as a short toast with the fragment's context. It must run on a thread with a
 * Looper, such as the UI thread.
 */
package com.lanvivia.lottery;

import android.widget.Toast;

final class ShowToastTask implements Runnable {
	private LotteryFragment host;
	private final String message;
	
	ShowToastTask(LotteryFragment fragment, String message) {
		this.host = fragment;
		this.message = message;
	}
	 
	public final void run() {
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
	}
}
