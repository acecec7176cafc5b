/*
 * Timer task that startAntiLost runs every second; it only asks MainTabActivity to read the band's
 * RSSI.
 */
package com.melraro.wristbandapp.antilost;

import com.melraro.wristbandapp.MainTabActivity;

import java.util.TimerTask;

class RssiTimerTask extends TimerTask {
	final AntilostView owner;
	RssiTimerTask(AntilostView antilostView) {
		super();
		owner = antilostView;
	}
	@Override
	public void run() {
		MainTabActivity.ReadRssi();
	}
}
