package com.lanvivia.lottery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows a lottery part over the home: the fragment is added to the activity's container (112345)
 * under its tag, with the given transition, and onto the back stack when asked.
 */
final class FragmentLauncher {
	static void show(Context context, Fragment fragment, String tag, int transition, boolean addToBackStack) {
		FragmentTransaction transaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
		transaction.add(112345, fragment, tag);
		transaction.setTransition(transition);
		if (addToBackStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commit();
	}
}
