/*
 * Dismisses the progress dialog only when it is non-null and still showing; otherwise running it
 * does nothing.
 */
package com.lanvivia.lottery;

import android.app.ProgressDialog;

final class DismissDialogTask implements Runnable {
	private final ProgressDialog dialog;
	
	DismissDialogTask(LayoutAddViewsTask task, ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
