/*
 * Reacts to an error code on the records panel. Code 402 toasts the message and then falls through
 * to the 997/998 case, which reveals the warning view only while the panel has no results. Other
 * codes do nothing.
 */
package com.lanvivia.lottery;

import android.view.View;
import android.widget.Toast;

final class ErrorCodeToastTask implements Runnable {
	private final String codeText;
	private final String message;
	private LotteryListPanel host;
	
	ErrorCodeToastTask(LotteryListPanel panel, String codeText, String message) {
		this.host = panel;
		this.codeText = codeText;
		this.message = message;
	}
	
	public final void run() {
		switch (Integer.valueOf(codeText).intValue()) {
		default:
			break;
		case 402:
			Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
		case 998:
		case 997:
			if (host.results == null || host.results.isEmpty()) {
				host.contentView.findViewById(R.id.warning_toast).setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
