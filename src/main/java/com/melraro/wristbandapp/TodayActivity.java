/*
 * Hosts today-view fragments in R.id.frag through a static FragmentManager set in onCreate, so the
 * static helpers work only after this activity has been created. initFragment swaps in a fragment
 * without a back stack entry. changeFragment adds one so that Back returns to the previous
 * fragment, and each uses its own animations.
 */
package com.melraro.wristbandapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melraro.wristbandapp.today.TodayFragment;
import com.umeng.analytics.MobclickAgent;

public class TodayActivity extends FragmentActivity {
	public static FragmentManager fm ;

	public static void changeFragment(Fragment f){
		replaceFragment(f, false);
	}

	public static void initFragment(Fragment f){
		replaceFragment(f, true);
	}

	private static void replaceFragment(Fragment f, boolean init) {

		FragmentTransaction ft = fm.beginTransaction();
		if (!init) {
			ft.setCustomAnimations(R.anim.push_right_in, R.anim.slide_left_out);
			ft.replace(R.id.frag, f);
			ft.addToBackStack(null);
		} else {
			ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
			ft.replace(R.id.frag, f);
		}
		ft.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today);

		fm = getSupportFragmentManager();
		initFragment(new TodayFragment());
	}


	@Override
	public void onPause() {
		super.onPause();
		// Analytics page and session tracking end here and restart in onResume, so each visible
		// period is timed separately.
		MobclickAgent.onPageEnd( "TodayActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( "TodayActivity");
		MobclickAgent.onResume(this);
	}
}
