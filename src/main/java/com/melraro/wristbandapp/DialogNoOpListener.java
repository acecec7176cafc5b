/*
 * Dialog button handler with an empty body, so pressing the button just closes the dialog with no
 * other effect.
 */
package com.melraro.wristbandapp;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {

	final MainTabActivity mainActivity;
	DialogNoOpListener(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
