/*
 * Drives the web page activity under Robolectric without any server: each test opens it with a url
 * extra and then works it directly. The first test feeds progress values to its chrome client and
 * touch events to its toolbar views, then checks the bar, the toolbar rows, the chooser it starts
 * and that it finishes. The second test takes the installed web view client and checks which links
 * stay in the view and which are handed to another activity.
 */
package com.lanvivia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LotteryWebViewTest {
	/**
	 * Port 1 on loopback is never contacted: Robolectric's web view only records the URL it was
	 * asked to load, which is why this class needs no server base.
	 */
	static final String URL = "http://127.0.0.1:1/lottery/rules.html";

	private LotteryWebView open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryWebView.class).putExtra("url", URL);
		return Robolectric.buildActivity(LotteryWebView.class, intent).setup().get();
	}

	/**
	 * Builds a one-pointer event at (1, 1) with the same down and event time and sends it through
	 * dispatchTouchEvent, so the view's touch listener sees it as a real touch would.
	 */
	private static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
	}

	@Test
	public void pageLoadsWithProgressAndToolbar() throws Exception {
		LotteryWebView web = open();
		assertEquals(URL, shadowOf(web.adWebView).getLastLoadedUrl());
		// The cast holds only while the activity installs a ProgressChromeClient; the test calls
		// it by hand because no page really loads.
		ProgressChromeClient progress = (ProgressChromeClient)shadowOf(web.adWebView).getWebChromeClient();
		// Any value below 100 counts as loading: the bar takes the value, the parent of view 6
		// shows and the parent of view 3 hides.
		progress.onProgressChanged(web.adWebView, 40);
		assertTrue(web.isLoading);
		assertEquals(40, web.adWebViewProgressBar.getProgress());
		assertEquals(View.VISIBLE, ((View)web.findViewById(6).getParent()).getVisibility());
		assertEquals(View.GONE, ((View)web.findViewById(3).getParent()).getVisibility());
		// Reaching 100 ends the loading state and hides the bar.
		progress.onProgressChanged(web.adWebView, 100);
		assertFalse(web.isLoading);
		assertEquals(View.GONE, web.adWebViewProgressBar.getVisibility());
		ImageView close = (ImageView)web.findViewById(5);
		touch(close, MotionEvent.ACTION_DOWN);
		// Drawables are compared by constant state because getDrawable and getResources hand out
		// separate instances of the same image.
		assertEquals(web.getResources().getDrawable(R.drawable.lottery_tool_pressed).getConstantState(), close.getDrawable().getConstantState());
		// Releasing view 4 starts a chooser intent, and releasing the close view finishes the
		// activity.
		touch(web.findViewById(4), MotionEvent.ACTION_UP);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(web).getNextStartedActivity().getAction());
		touch(close, MotionEvent.ACTION_UP);
		assertTrue(web.isFinishing());
	}

	@Test
	public void urlFilterKeepsWebAddressesAndHandsOnPhoneLinks() throws Exception {
		LotteryWebView web = open();
		FilterWebViewClient filter = (FilterWebViewClient)shadowOf(web.adWebView).getWebViewClient();
		// False means the web view keeps loading the https address itself, while the tel link is
		// taken over and started as an activity carrying that exact URI.
		assertFalse(filter.shouldOverrideUrlLoading(web.adWebView, "https://example.org/a"));
		assertTrue(filter.shouldOverrideUrlLoading(web.adWebView, "tel:10086"));
		assertEquals("tel:10086", shadowOf(web).getNextStartedActivity().getDataString());
		assertEquals(2, web.checkFilter("about:blank"));
	}
}
