package com.lanvivia.lottery;

import android.widget.Button;

/**
 * The 60 s countdown on the popup's "get code" button (10004): "N秒" and disabled each second,
 * then "重新获取" and enabled with count back at 60.
 */
final class RefreshTask implements Runnable {
	private MainActivityHandler owner;
	
	RefreshTask(MainActivityHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Button button = (Button)owner.activity.views.findViewById(10004);
		owner.activity.count--;
		if (owner.activity.count == 0) {
			owner.activity.count = 60;
			button.setText("重新获取");
			button.setEnabled(true);
		} else {
			button.setText(owner.activity.count + "秒");
			button.setEnabled(false);
			owner.activity.handler.postDelayed(this, 1000);
		}
	}
}
