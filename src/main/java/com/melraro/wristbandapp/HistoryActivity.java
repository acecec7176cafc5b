/*
 * Hosts history fragments in one container, opening with a HistoryFragment. The static fm is
 * assigned in onCreate, so changeFragment and initFragment work only after an instance exists, and
 * they use the latest instance's manager. Resume and pause report the page name to the analytics
 * agent.
 */
package com.melraro.wristbandapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melraro.wristbandapp.History.HistoryFragment;
import com.umeng.analytics.MobclickAgent;

public class HistoryActivity extends FragmentActivity {

	public static FragmentManager fm;

	/**
	 * When first is set, the fragment fades in with no back-stack entry. Later fragments slide in
	 * and are pushed on the back stack, so Back returns to the previous one.
	 */
	private static void switchFragment(Fragment fragment, boolean first) {

		FragmentTransaction ft = fm.beginTransaction();
		if (!first) {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
			ft.replace(R.id.fragment_container, fragment);
			ft.addToBackStack(null);
		} else {
			ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			ft.replace(R.id.fragment_container, fragment);
		}
		ft.commit();
	}

	public static void changeFragment(Fragment f) {
		switchFragment(f,false);
	}

	public static void initFragment(Fragment f) {
		switchFragment(f,true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


			setContentView(R.layout.activity_main);
			fm = getSupportFragmentManager();
			initFragment(new HistoryFragment());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HistoryActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HistoryActivity");

		MobclickAgent.onResume(this);

	}

}
