/*
 * Builds a LotteryContentView of the type given in the arguments, after applying the saved theme.
 * While it is created, a LotteryFragment tagged SelectView has its sensor stopped and is hidden.
 * On destroy with a non-zero type, that fragment is restarted and shown again.
 */
package com.lanvivia.lottery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvivia.lottery.view.LotteryContentView;
import com.lanvivia.lottery.ui.ThemeManager;

public final class LotteryFragment2 extends Fragment {
	private int type = 0;
	
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		Context context = super.getActivity();
		try {
			// Failures here, such as a host that is not a FragmentActivity, are swallowed, so the
			// view is still built.
			Fragment fragment = ((FragmentActivity)context).getSupportFragmentManager().findFragmentByTag("SelectView");
			if (fragment instanceof LotteryFragment) {
				((LotteryFragment)fragment).stopSensor();
				((LotteryFragment)fragment).setVisible(false);
			}
		} catch (Exception e) {
			
		}
		// The theme defaults to 3 when "dev" holds no saved value.
		int theme = context.getSharedPreferences("dev", 0).getInt("theme", 3);
		ThemeManager.applyTheme(theme);
		// getArguments must be non-null here; a missing "type" gives 0.
		type = super.getArguments().getInt("type", 0);
		return new LotteryContentView(context, type);
	}

	public final void onDestroy() {
		super.onDestroy();
		// With type 0 the other fragment is left stopped and hidden.
		if (type != 0) {
			try {
				FragmentActivity context = super.getActivity();
				Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("SelectView");
				if (fragment instanceof LotteryFragment) {
					((LotteryFragment)fragment).startSensor();
					((LotteryFragment)fragment).setVisible(true);
				}
			} catch (Exception e) {
				
			}
		}
	}
}
