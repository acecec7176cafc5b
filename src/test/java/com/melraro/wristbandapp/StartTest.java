/*
 * Robolectric tests of the start path: the splash routing, the first-run guide's page fling, and
 * the main tab host with its Today tab. runSplash runs the splash through its delay and returns
 * the intent it started, and other tests call it first so the splash has run before they build
 * later activities. bindBleService gives MainTabActivity a bound BLEService, and openCurrentTab
 * starts the current tab's activity from its recorded intent. Stored app state carries over from
 * one splash run to the next within a test, which is what separates the first run from later ones.
 */
package com.melraro.wristbandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

/** The start path: splash, first-run guide, main tabs, Today tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Runs the splash until it routes, and returns the activity it started. */
	static Intent runSplash() {
		// setup runs create, start and resume, so the splash image is in place before it is read.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// An English locale shows splash_bg (blue placeholder), not the Chinese splash_bg_second.
		ImageView image = (ImageView) splash.get().findViewById(R.id.splashViewImg);
		// The top-left pixel shows which splash image was chosen for the locale.
		assertEquals(0xFF1565C0, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
		// Advancing the paused main looper by 2000 ms runs the splash's delayed routing task.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.get().isFinishing());
		// getNextStartedActivity returns the intent the splash started, or null if it started
		// none.
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	/**
	 * A phone with Bluetooth LE: MainTabActivity's bindService gets the binder of a real
	 * BLEService, as Android would hand it.
	 */
	static BLEService bindBleService() {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager now reports Bluetooth LE, and the binder registered below is what
		// bindService hands back for an intent naming BLEService.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BLEService service = Robolectric.buildService(BLEService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BLEService.class),
				new ComponentName(app, BLEService.class), service.onBind(null));
		return service;
	}

	@Test
	public void firstRunShowsGuideThenLaterRunsShowTabs() {
		Intent first = runSplash();
		// On the first run the splash routes to the guide.
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		// The online config of the stand-in was applied: DEFAULT switches the offer wall on.
		assertEquals(2, AppConfig.getADWALLConfig());
		// After the first run the stored version code reads 1, and the second run then goes to the
		// tabs.
		assertEquals(1, AppConfig.getVersionCode(SplashActivity.getAppContext()));

		Intent second = runSplash();
		assertEquals(MainTabActivity.class.getName(), second.getComponent().getClassName());
	}

	@Test
	public void guideLeavesOnlyOnAWideLeftFlingOnTheLastPage() {
		runSplash();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dotContainer);
		// The guide has five pages with one dot each.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());

		// A 50 pixel left fling on the first page starts nothing.
		fling(guide, 300, 250);
		assertEquals(null, shadowOf(guide).getNextStartedActivity());

		// setCurrentItem moves the pager, and guide.currentPage follows it.
		pager.setCurrentItem(4);
		assertEquals(4, guide.currentPage);
		// A fifth of the screen width is needed; 50 pixels is less.
		assertTrue(guide.pageWidth > 50);
		fling(guide, 300, 250);
		assertEquals(null, shadowOf(guide).getNextStartedActivity());
		// A fling longer than a full page width, from 300 to 300 minus pageWidth minus 10, passes
		// the fifth-width threshold and leaves for the tabs.
		fling(guide, 300, 300 - guide.pageWidth - 10);
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	private static void fling(GuideActivity guide, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// All three events use y 400 and are 10 ms apart, and only x changes, so the gesture is a
		// horizontal fling of fromX minus toX pixels.
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 400, 0));
	}

	/** The host activity of the current tab, started from the tab's intent. */
	static Activity openCurrentTab(TabHost tabs) {
		// The content intent of the current tab spec names the activity class the tab would start.
		Intent intent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		Activity host = Robolectric.buildActivity(hostClass(intent), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The host must still be running after setup and idling.
		assertFalse(host.isFinishing());
		return host;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> hostClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A missing class becomes an AssertionError, so the test fails instead of throwing a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	@Test
	public void tabsSwitchAndTodayShowsStoredDay() {
		runSplash();
		ArrayList<Integer> hours = new ArrayList<Integer>();
		for (int i = 0; i < 24; i++) {
			// Hours 0 to 5 hold 65280 + 70, hours 6 to 11 hold 100, and the rest hold 0.
			hours.add(i < 6 ? 65280 + 70 : (i < 12 ? 100 : 0));
		}
		// The day is stored under the current date, which is the day the Today tab shows.
		ActivityRepository.addActivity(new Date(), hours);

		// The service is bound before MainTabActivity is built, so its bindService call connects.
		bindBleService();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		TabHost tabs = main.getTabHost();
		// After startup the Today tab is the current one.
		assertEquals("TODAY_TAB", tabs.getCurrentTabTag());

		Activity today = openCurrentTab(tabs);
		TextView steps = (TextView) today.findViewById(R.id.today_textStepNum);
		// Six hours of 100 give 600 steps.
		assertEquals("600", steps.getText().toString());
		TextView sleepHours = (TextView) today.findViewById(R.id.today_textSleeptimeNum);
		// The six entries of 65280 + 70 show as 6 sleep hours.
		assertEquals("6", sleepHours.getText().toString());
		LinearLayout chart = (LinearLayout) today.findViewById(R.id.today_DataChart);
		GraphView graph = (GraphView) chart.getChildAt(0);
		// Series 1 holds 70 at index 0, the amount above 65280, and series 0 holds 100 at index 6.
		assertEquals(70.0, graph.getSeries().get(1).getValues()[0].valueY, 0);
		assertEquals(100.0, graph.getSeries().get(0).getValues()[6].valueY, 0);

		((RadioButton) main.findViewById(R.id.tabHistory)).setChecked(true);
		// Checking a tab's radio button switches the current tab, and each switch is confirmed by
		// starting that tab's host.
		assertEquals(HistoryActivity.class, openCurrentTab(tabs).getClass());
		((RadioButton) main.findViewById(R.id.tabDiscovery)).setChecked(true);
		assertEquals(DiscoveryActivity.class, openCurrentTab(tabs).getClass());
		((RadioButton) main.findViewById(R.id.tabSetting)).setChecked(true);
		assertEquals(SettingActivity.class, openCurrentTab(tabs).getClass());
	}
}
