/*
 * Each run decrements the owner activity's shared count. At zero it resets the count to 60 and
 * re-enables the button; otherwise it shows the seconds left and reposts itself one second later.
 */
package com.lanvivia.lottery;

final class CountdownTask implements Runnable {
	private CountdownHandler owner;
	
	CountdownTask(CountdownHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.owner.count--;
		if (owner.owner.count == 0) {
			owner.owner.count = 60;
			owner.owner.sendCodeButton.setText("重新获取");
			owner.owner.sendCodeButton.setEnabled(true);
		}else{
			owner.owner.sendCodeButton.setText(owner.owner.count + "秒");
			owner.owner.sendCodeButton.setEnabled(false);
			owner.owner.handler.postDelayed(this, 1000);
		}
	}
}
