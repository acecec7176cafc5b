/*
 * Robolectric tests of the third tab, which shows DiscoveryActivity by default or AntilostActivity
 * when the IBEACON config is set. The setup runs the splash so that its stored online config is in
 * place. openThirdTab then checks the discovery radio button and starts the tab's activity from
 * its intent. The discovery test checks the banner, the four cards with their cached bitmaps, and
 * card removal by swipe, while the other test checks the anti-lost screen.
 */
package com.melraro.wristbandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.kuaiyou.adrtb.AdViewRTBView;
import com.melraro.wristbandapp.antilost.AntilostView;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.AppConfig;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThirdTabTest {

	/** The splash stores the online config (stubs/umeng_online_config.properties) after its delay. */
	@Before
	public void splash() {
		// cards animated by an earlier test on this thread would hold up the animations here
		ValueAnimator.clearAllAnimations();
		new BandStandIn();
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Three seconds covers the splash delay, so the config is stored before a test runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/**
	 * Robolectric's TabHost keeps the tab intents without starting them, so the third tab's intent
	 * is started here as the tab would.
	 */
	public static Activity openThirdTab(MainTabActivity main) throws Exception {
		((RadioButton) main.findViewById(R.id.tabDiscovery)).setChecked(true);
		// The tag check confirms that the radio button switched the TabHost before its spec is
		// read.
		assertEquals("DISCOVERY_TAB", main.getTabHost().getCurrentTabTag());
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("DISCOVERY_TAB")).getContentAsIntent();
		Activity tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		// Idling runs work posted during setup before the caller reads the views.
		shadowOf(Looper.getMainLooper()).idle();
		return tab;
	}

	@Test
	public void discoveryByDefaultShowsTheCardsAndTheBanner() throws Exception {
		Activity tab = openThirdTab(Robolectric.buildActivity(MainTabActivity.class).setup().get());
		assertTrue(tab instanceof DiscoveryActivity);

		LinearLayout banner = (LinearLayout) tab.findViewById(R.id.bannerDiscovery);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// With the default config, the banner's first child is an AdViewRTBView.
		assertTrue(banner.getChildAt(0) instanceof AdViewRTBView);

		ListView list = (ListView) tab.findViewById(R.id.discoveryList);
		ListAdapter cards = list.getAdapter();
		assertEquals(4, cards.getCount());
		Bitmap first = cardBitmap(cards, 0, list);
		// The pixel colors identify the first and fourth card images.
		assertEquals(0xFFE53935, first.getPixel(0, 0));
		assertEquals(0xFFFB8C00, cardBitmap(cards, 3, list).getPixel(0, 0));
		// the second time the bitmap comes from the cache
		assertSame(first, cardBitmap(cards, 0, list));

		// a card swiped to the right goes
		View card = list.getChildAt(0);
		// The swipe runs along the vertical middle of the first card.
		int y = card.getTop() + card.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		// The pointer moves right in steps of an eighth of the list width, 10 ms apart, and t is
		// advanced inside the loop so each event is later than the last.
		for (int x = 5; x <= list.getWidth(); x += list.getWidth() / 8)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
		// Two seconds lets the dismiss animation end and the card leave the adapter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, cards.getCount());
	}

	private static Bitmap cardBitmap(ListAdapter cards, int position, ListView list) {
		// A new row is built each time with no convert view, so any reuse of the bitmap comes from
		// the adapter's cache and not from the row.
		View row = cards.getView(position, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.sportImgView);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void ibeaconConfigShowsAntiLost() throws Exception {
		// IBEACON=1 turns the third tab into the anti-lost screen, and AD=0 selects no banner.
		AppConfig.setAppDefConfigString("IBEACON=1;AD=0");
		Activity tab = openThirdTab(Robolectric.buildActivity(MainTabActivity.class).setup().get());
		assertTrue(tab instanceof AntilostActivity);
		assertTrue(((AntilostActivity) tab).getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container) instanceof AntilostView);
		// The view with id linearlayout is hidden in this mode.
		assertEquals(View.GONE, tab.findViewById(R.id.linearlayout).getVisibility());
		// The button starts out with the startlostbutton text.
		assertEquals(tab.getString(R.string.startlostbutton),
				((android.widget.Button) tab.findViewById(R.id.antilostButton)).getText().toString());
	}
}
