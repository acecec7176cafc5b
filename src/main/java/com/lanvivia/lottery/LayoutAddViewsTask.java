/*
 * Runs on the UI thread after LayoutSetupTask has built three child layouts. It fills the
 * container with them, lets the fragment bind its views, then closes the progress dialog.
 */
package com.lanvivia.lottery;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

final class LayoutAddViewsTask implements Runnable {
	private final LinearLayout layout;
	private LayoutSetupTask parent;
	private final View view;
	private final View view1;
	private final View view2;
	private final ProgressDialog dialog;
	
	LayoutAddViewsTask(LayoutSetupTask parent, LinearLayout layout, View v1, View v2, View v3, ProgressDialog dialog) {
		this.parent = parent;
		this.layout = layout;
		this.view = v1;
		this.view1 = v2;
		this.view2 = v3;
		this.dialog = dialog;
	}
	
	public final void run() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		// Clearing first keeps a repeated run from stacking a second set of children.
		layout.removeAllViews();
		layout.addView(view);
		layout.addView(view1);
		layout.addView(view2);

		parent.fragment.bindViews();
		// Dismissal waits 500 ms after binding.
		parent.fragment.contentView.postDelayed(new DismissDialogTask(this, dialog), 500);
	}
}
