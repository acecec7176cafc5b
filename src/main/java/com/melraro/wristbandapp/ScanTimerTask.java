/*
 * Timer task that alternates posting messages 1 and 0 to the activity's handler on each run,
 * starting with 1. This makes the Bluetooth button flip on and off while a scan is running.
 */
package com.melraro.wristbandapp;

import java.util.TimerTask;

class ScanTimerTask extends TimerTask {

	final BleBroadcastReceiver receiver;
	ScanTimerTask(BleBroadcastReceiver bleBroadcastReceiver) {
		receiver = bleBroadcastReceiver;
	}
	int scanPhase = 0;
	@Override
	public void run() {
		if(scanPhase==0){
			receiver.mainActivity.handler.obtainMessage(1, null).sendToTarget();
			scanPhase = 1;
		}
		else{
			receiver.mainActivity.handler.obtainMessage(0, null).sendToTarget();
			scanPhase = 0;
		}

	}

}
