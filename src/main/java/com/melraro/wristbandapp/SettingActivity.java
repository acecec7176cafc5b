/*
 * Hosts settings fragments in one container, opening with a SettingFragment. The static fm is
 * assigned in onCreate, so changeFragment and initFragment work only after an instance exists, and
 * they use the manager of the most recently created instance. Resume and pause report the page
 * name to the analytics agent.
 */
package com.melraro.wristbandapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melraro.wristbandapp.Setting.SettingFragment;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends FragmentActivity {

	public static FragmentManager fm;

	/**
	 * When isFirst is set, the fragment fades in with no back-stack entry. Later fragments slide
	 * in and are pushed on the back stack, so Back returns to the previous one.
	 */
	private static void switchFragment(Fragment fragment, boolean isFirst) {

		FragmentTransaction ft = fm.beginTransaction();
		if (!isFirst) {
			ft.setCustomAnimations(R.anim.slide_right_in,
					R.anim.slide_left_out);
			ft.replace(R.id.fragment_container, fragment);
			ft.addToBackStack(null);
		} else {
			ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			ft.replace(R.id.fragment_container, fragment);
		}
		ft.commit();
	}

	public static void changeFragment(Fragment fragment) {
		switchFragment(fragment, false);
	}

	public static void initFragment(Fragment fragment) {
		switchFragment(fragment, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_main);
			fm = getSupportFragmentManager();
			initFragment(new SettingFragment());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingActivity");
		MobclickAgent.onResume(this);
	}
}
