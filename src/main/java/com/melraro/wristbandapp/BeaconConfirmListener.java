/*
 * Confirm-button handler that copies the major and minor values held on MainTabActivity into the
 * band's beacon settings. It then calls AppConfig.setAppGolableConfig, which runs only after both
 * values are stored.
 */
package com.melraro.wristbandapp;

import android.content.DialogInterface;

import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.BandConfig;

class BeaconConfirmListener implements DialogInterface.OnClickListener {

	final MainTabActivity mainActivity;
	BeaconConfirmListener(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BandConfig.setBeaconMajor(mainActivity.major);
		BandConfig.setBeaconMinor(mainActivity.minor);
		AppConfig.setAppGolableConfig();
	}
}
