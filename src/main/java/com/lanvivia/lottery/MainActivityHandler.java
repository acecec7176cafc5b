/*
 * Message 0 rebinds the main view, shows the formatted balance and closes the popup, but only when
 * both the view and the popup exist. Message 1 posts a RefreshTask to the activity's handler one
 * second later.
 */
package com.lanvivia.lottery;

import android.os.Handler;
import android.os.Message;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.util.AmountFormatter;

import java.io.IOException;

final class MainActivityHandler extends Handler {
	LotteryMainActivity activity;
	
	MainActivityHandler(LotteryMainActivity context) {
		this.activity = context;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what){
		case 0:
			if (activity.mainView != null && activity.popupWindow != null){
				activity.mainView.bind(activity.context, activity.mainView);
				try {
					LotteryMainActivity.totalText.setText("彩币：" + AmountFormatter.format(LotteryUtils.balance, AmountFormatter.key));
				} catch (IOException e) {
					// If formatting throws IOException, the balance is shown as 0.
					LotteryMainActivity.totalText.setText("彩币：0");
					e.printStackTrace();
				}
				activity.popupWindow.dismiss();
			}
			break;
		case 1:
			activity.handler.postDelayed(new RefreshTask(this), 1000);
			break;
		}
	}
}
