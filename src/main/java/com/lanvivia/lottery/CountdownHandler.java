/*
 * Handles message 1 by posting a CountdownTask to the owner activity's handler one second later,
 * which starts the resend countdown. Other message codes do nothing.
 */
package com.lanvivia.lottery;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	VerifyCodeActivity owner;
	
	CountdownHandler(VerifyCodeActivity context) {
		this.owner = context;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			// 重新发送验证码的倒数计时
			this.owner.handler.postDelayed(new CountdownTask(this), 1000);
			break;
		}
	}
}
