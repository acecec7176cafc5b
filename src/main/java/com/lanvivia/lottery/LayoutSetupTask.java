/*
 * Gets the fragment's main container and three new child layouts from its content view. It then
 * hands them, with the dialog, to a LayoutAddViewsTask on the UI thread, which attaches them.
 */
package com.lanvivia.lottery;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

final class LayoutSetupTask implements Runnable {
	final LotteryFragment fragment;
	private final ProgressDialog dialog;
	
	LayoutSetupTask(LotteryFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void run() {
		// getView must be non-null here, so the fragment's view has to exist when this runs.
		LinearLayout parentLayout = (LinearLayout)fragment.getView().findViewById(R.id.container_main);
		LinearLayout child1 = fragment.contentView.createFirstLayout(fragment.context);
		LinearLayout child2 = fragment.contentView.createSecondLayout(fragment.context);
		LinearLayout child3 = fragment.contentView.createThirdLayout(fragment.context);
		((FragmentActivity)fragment.context).runOnUiThread(new LayoutAddViewsTask(this, parentLayout, child1, child2, child3, dialog));
	}
}
