/*
 * Hosts anti-lost fragments in one container, opening with an AntilostView. The static fm is
 * assigned in onCreate, so changeFragment and initFragment work only after an instance exists, and
 * they use the manager of the most recently created instance. Resume and pause report the page by
 * name to the analytics agent.
 */
package com.melraro.wristbandapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melraro.wristbandapp.antilost.AntilostView;
import com.umeng.analytics.MobclickAgent;

public class AntilostActivity extends FragmentActivity {

	public static FragmentManager fm;

	/**
	 * When first is set, the fragment fades in with no back-stack entry. Otherwise it slides in
	 * and is pushed on the back stack, so Back returns to the previous fragment.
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
		switchFragment(f, false);
	}

	public static void initFragment(Fragment f) {
		switchFragment(f, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		fm = getSupportFragmentManager();
		initFragment(new AntilostView());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AntilostActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AntilostActivity");

		MobclickAgent.onResume(this);
	}
	
	

}
