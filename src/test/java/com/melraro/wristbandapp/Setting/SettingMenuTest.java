/*
 * Robolectric tests of the settings menu: each test builds SettingActivity, reads the fragment
 * shown in fragment_container, and checks the rows, the navigation, the banners and the localized
 * images. openMenu sets the activity field that every other helper reads, so it must run before
 * shown or bannerOf. After each action the main looper is idled so that pending fragment
 * transactions finish before the container is read.
 */
package com.melraro.wristbandapp.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.Setting.SettingFunny.SettingFunnyFragment;
import com.melraro.wristbandapp.Setting.about.AboutFragment;
import com.melraro.wristbandapp.Setting.band.BandSettingFragment;
import com.melraro.wristbandapp.Setting.user.UserSettingFragment;
import com.melraro.wristbandapp.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {

	private SettingActivity activity;

	/**
	 * The splash activity is created before each test so that its onCreate work is done before any
	 * settings screen is built.
	 */
	@Before
	public void startApp() {
		Robolectric.buildActivity(SplashActivity.class).create();
	}

	private void openMenu() {
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Idling the main looper runs work posted during setup, so the menu fragment is attached
		// before a test reads its list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		// A row click or a back press posts the fragment change, so idling first makes
		// findFragmentById return the new screen rather than the old one.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private int bannerOf(int index) {
		LinearLayout banners = (LinearLayout) activity.findViewById(R.id.bannerContainer);
		// The banner strip must hold exactly three entries, and the locale tests check entries 0
		// and 2.
		assertEquals(3, banners.getChildCount());
		ImageView image = (ImageView) ((LinearLayout) banners.getChildAt(index)).getChildAt(0);
		// getCreatedFromResId gives the drawable resource id that the background was loaded from,
		// so the tests compare ids rather than pixels.
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachRowOpensItsScreenAndBackReturns() {
		openMenu();
		ListView list = (ListView) activity.findViewById(R.id.setting_menulist);
		// The four rows open the profile, band, SettingFunny and about screens in that order, and
		// each back button id belongs to the screen at the same index.
		assertEquals(4, list.getAdapter().getCount());
		Class[] screens = { UserSettingFragment.class, BandSettingFragment.class, SettingFunnyFragment.class, AboutFragment.class };
		int[] backs = { R.id.userSettingsBackButton, R.id.settingsBackButton, R.id.id_btn_back, R.id.about_back };
		for (int row = 0; row < screens.length; row++) {
			// The list is looked up again on each pass because going back shows the menu fragment
			// anew, and an older reference may point at views that are no longer on screen.
			list = (ListView) activity.findViewById(R.id.setting_menulist);
			list.performItemClick(null, row, row);
			assertTrue(screens[row].isInstance(shown()));
			activity.findViewById(backs[row]).performClick();
			// After back, the container must hold SettingFragment again, which is the state the
			// next pass starts from.
			assertTrue(shown() instanceof SettingFragment);
		}
	}

	@Test
	public void offerWallRowOnlyWhenOnlineAndSwitchedOn() {
		// ADWALL=2 switches the extra row on, so with the default Robolectric network the menu has
		// five rows.
		AppConfig.setAppDefConfigString("ADWALL=2");
		openMenu();
		assertEquals(5, ((ListView) activity.findViewById(R.id.setting_menulist)).getAdapter().getCount());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network and then building a new activity shows that the same config
		// yields four rows when offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		openMenu();
		assertEquals(4, ((ListView) activity.findViewById(R.id.setting_menulist)).getAdapter().getCount());
	}

	@Test
	public void englishBannersAndLogo() {
		openMenu();
		assertEquals(R.drawable.en_fitband_01, bannerOf(0));
		assertEquals(R.drawable.en_fitband_03, bannerOf(2));
		((ListView) activity.findViewById(R.id.setting_menulist)).performItemClick(null, 3, 3);
		// Row 3 opens the about screen, and calling shown idles the looper so that sensor_logo
		// exists before it is looked up.
		shown();
		ImageView logo = (ImageView) activity.findViewById(R.id.sensor_logo);
		assertEquals(R.drawable.en_about, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	/**
	 * The zh qualifier makes resource lookup pick the Chinese banners and the zh_about logo
	 * instead of the English ones.
	 */
	@Test
	@Config(qualifiers = "zh")
	public void chineseBannersAndLogo() {
		openMenu();
		assertEquals(R.drawable.cn_fitband_01, bannerOf(0));
		assertEquals(R.drawable.cn_fitband_03, bannerOf(2));
		((ListView) activity.findViewById(R.id.setting_menulist)).performItemClick(null, 3, 3);
		shown();
		ImageView logo = (ImageView) activity.findViewById(R.id.sensor_logo);
		assertEquals(R.drawable.zh_about, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}
}
