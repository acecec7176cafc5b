/*
 * Reacts to an error code given as text on the verify-code screen. Codes 997 and 998 stay silent.
 * Code 203 fires the reset listener and then falls through to toast the message. Any other code
 * only toasts it.
 */
package com.lanvivia.lottery;

import android.widget.Toast;

/**
 * 根据错误码提示错误消息
 */
final class ErrorCodeNoticeTask implements Runnable {
	private final String codeText;
	private final String message;
	private VerifyCodeActivity host;
	
	ErrorCodeNoticeTask(VerifyCodeActivity context, String codeText, String message) {
		this.host = context;
		this.codeText = codeText;
		this.message = message;
	}
	
	@Override
	public final void run() {
		switch (Integer.valueOf(codeText).intValue()) {
		case 997:
		case 998:
			return;
		case 203:
			this.host.resetListener.onReset(this.host.resetListener);
		default:
			Toast.makeText(this.host.context, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
