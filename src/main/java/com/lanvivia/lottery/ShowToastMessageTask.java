package com.lanvivia.lottery;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the message and reveals warning_toast in the records page. It touches views, so it must run
 * on the UI thread.
 */
final class ShowToastMessageTask implements Runnable {
	private LotteryListPanel host;
	private final String message;
	
	ShowToastMessageTask(LotteryListPanel panel, String message) {
		this.host = panel;
		this.message = message;
	}
	
	public final void run() {
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
		host.contentView.findViewById(R.id.warning_toast).setVisibility(View.VISIBLE);
	}
}
