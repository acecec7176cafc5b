/*
 * Shows the message as a short toast with the activity's context. It must run on a thread with a
 * Looper, such as the UI thread.
 */
package com.lanvivia.lottery;

import android.widget.Toast;

final class ShowNoticeTask implements Runnable {
	private VerifyCodeActivity host;
	private final String message;
	
	ShowNoticeTask(VerifyCodeActivity context, String message) {
		this.host = context;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
	}
}
