/*
 * Robolectric tests of the user profile screen, reached through row 0 of the settings menu on a
 * fresh SettingActivity. Each test seeds or reads UserConfig and AppConfig and drives the form
 * through its EditText and RadioButton views. It then checks toasts, stored values, unit labels
 * and the banner placed in userSettingContainer. openProfile must run before the other helpers,
 * since they read the activity it sets.
 */
package com.melraro.wristbandapp.Setting.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	private SettingActivity activity;

	@Before
	public void startApp() {
		// The splash is created first so that its onCreate work is in place before the profile
		// loads.
		Robolectric.buildActivity(SplashActivity.class).create();
	}

	/** Opens the profile screen from the first row of the settings menu. */
	private void openProfile() {
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) activity.findViewById(R.id.setting_menulist)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/**
	 * performClick on a radio child checks it and fires the group's change listener, which is what
	 * triggers the unit conversions tested below.
	 */
	private void check(int groupId, int child) {
		((RadioButton) ((android.view.ViewGroup) activity.findViewById(groupId)).getChildAt(child)).performClick();
	}

	@Test
	public void profileLoadsAndSaves() {
		UserConfig.setUserNickName("Ann");
		UserConfig.setUserSex(0);
		UserConfig.setUserHeight(160f);
		openProfile();
		assertEquals("Ann", text(R.id.nicknameEdit));
		// The stored 160f is shown through float formatting, hence 160.0.
		assertEquals("160.0", text(R.id.heightEdit));
		// Sex 0 checks femaleRadio, and with no unit stored the metric button is checked.
		assertTrue(((RadioButton) activity.findViewById(R.id.femaleRadio)).isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.metricRadio)).isChecked());

		type(R.id.nicknameEdit, "Bob");
		// Child 0 of sexGroup stores sex 1, unlike the 0 loaded above.
		check(R.id.sexGroup, 0);
		type(R.id.heightEdit, "181");
		type(R.id.weightEdit, "77.5");
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		assertEquals("Bob", UserConfig.getUserNickName());
		assertEquals(1, UserConfig.getUserSex());
		// The unit stays 0 because the metric button was left checked.
		assertEquals(0, UserConfig.getUserUnit());
		assertEquals(181f, UserConfig.getUserHeight(), 0f);
		assertEquals(77.5f, UserConfig.getUserWeight(), 0f);

		// a saved imperial profile opens with the imperial labels
		check(R.id.unitGroup, 1);
		// Saving with unit child 1 checked and then reopening shows that the unit is read back
		// from UserConfig.
		activity.findViewById(R.id.saveButton).performClick();
		openProfile();
		assertTrue(((RadioButton) activity.findViewById(R.id.imperialRadio)).isChecked());
		assertEquals(activity.getString(R.string.table_title_height_inch), text(R.id.heightUnitLabel));
		assertEquals(activity.getString(R.string.table_title_weight_pound), text(R.id.weightUnitLabel));
	}

	@Test
	public void saveNeedsHeightAndWeight() {
		openProfile();
		type(R.id.nicknameEdit, "Bob");
		// An empty weight blocks saving and shows the hint, and the nickname keeps its default of
		// User, which shows nothing was written.
		type(R.id.weightEdit, "");
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals(activity.getString(R.string.summary_hight_weight_and_target_hint), ShadowToast.getTextOfLatestToast());
		assertEquals("User", UserConfig.getUserNickName());

		type(R.id.weightEdit, ".");
		activity.findViewById(R.id.saveButton).performClick();
		// A lone point is rejected too: the second failure adds the second toast, and no success
		// toast appears.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("User", UserConfig.getUserNickName());
	}

	@Test
	public void unitSwitchConvertsShownNumbersAndIsStored() {
		openProfile();
		type(R.id.heightEdit, "180");
		type(R.id.weightEdit, "80");
		check(R.id.unitGroup, 1);
		// Switching to unit 1 multiplies by 0.0328084 and 2.2046225, so 180 becomes about 5.906
		// and 80 about 176.37.
		assertEquals(180f * 0.0328084f, Float.parseFloat(text(R.id.heightEdit)), 1e-4f);
		assertEquals(80f * 2.2046225f, Float.parseFloat(text(R.id.weightEdit)), 1e-3f);
		assertEquals(activity.getString(R.string.table_title_height_inch), text(R.id.heightUnitLabel));
		assertEquals(activity.getString(R.string.table_title_weight_pound), text(R.id.weightUnitLabel));
		// Checking the already chosen unit again leaves the numbers unchanged, so there is no
		// double conversion.
		check(R.id.unitGroup, 1);
		assertEquals(80f * 2.2046225f, Float.parseFloat(text(R.id.weightEdit)), 1e-3f);

		type(R.id.heightEdit, "5.9");
		type(R.id.weightEdit, "100");
		check(R.id.unitGroup, 0);
		// feet to cm is cut to whole centimetres: 5.9 ft = 179.832 cm shows 179
		assertEquals("179.0", text(R.id.heightEdit));
		// 100 divided by 2.2046225 gives about 45.359.
		assertEquals(45.35924f, Float.parseFloat(text(R.id.weightEdit)), 1e-4f);
		assertEquals(activity.getString(R.string.table_title_height_cm), text(R.id.heightUnitLabel));

		check(R.id.unitGroup, 1);
		activity.findViewById(R.id.saveButton).performClick();
		// Saving after the switch stores unit 1.
		assertEquals(1, UserConfig.getUserUnit());

		// a lone point converts like an empty field
		type(R.id.heightEdit, ".");
		check(R.id.unitGroup, 0);
		assertEquals("0.0", text(R.id.heightEdit));
	}

	@Test
	public void bannerFollowsTheAdConfig() {
		// Index config - 1 gives the expected banner: AD=1 an AdView, AD=2 an AdViewRTBView, AD=3
		// a RelativeLayout.
		Class[] banners = { AdView.class, AdViewRTBView.class, RelativeLayout.class };
		for (int config = 1; config <= 3; config++) {
			AppConfig.setAppDefConfigString("AD=" + config);
			openProfile();
			LinearLayout container = (LinearLayout) activity.findViewById(R.id.userSettingContainer);
			// The container must hold exactly one banner view.
			assertEquals(1, container.getChildCount());
			assertTrue(banners[config - 1].isInstance(container.getChildAt(0)));
		}
		// After the loop the last screen was built with AD=3, whose RelativeLayout wraps an
		// AdsMogoLayout.
		AdsMogoLayout mogo = (AdsMogoLayout) ((RelativeLayout) ((LinearLayout) activity.findViewById(R.id.userSettingContainer)).getChildAt(0)).getChildAt(0);
		// That layout's listener must be a UserMogoAdListener.
		assertTrue(mogo.getAdsMogoListener() instanceof UserMogoAdListener);
		AppConfig.setAppDefConfigString("AD=0");
		openProfile();
		// AD=0 adds no banner at all.
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.userSettingContainer)).getChildCount());
	}
}
