/*
 * Gives each wall test a fresh AdServer on a free port, seeded with 500 points for APP_ID, with
 * LotteryUtils pointed at it and storage reported as mounted. Static SDK state is reset before
 * each test so one test's singletons, wall type, user id, downloads and recorded calls cannot
 * reach the next. Helpers open the wall either through the SDK call on a plain host activity or
 * through the Settings row, wait for its first page, and read the ad requests and reports the
 * server recorded.
 */
package com.lanvivia.wall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.standin.AdServer;
import com.lanvivia.wall.interfaces.OnAdScoreListener;
import com.lanvivia.wall.utils.DownloadService;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.config.AppConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the stand-in ad server on a free port, points the wall at it and clears the SDK's singletons. */
public abstract class WallTestBase {
	/**
	 * The app id the seeded score is stored under and every wall request carries.
	 */
	static final String APP_ID = "RTB2014112411041921vlzs6xmglfa65";
	AdServer server;
	Application app;
	Activity host;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port; baseUrl then gives the address actually
		// bound.
		server = new AdServer(0).start();
		server.scores.put(APP_ID, 500);
		LotteryUtils.setServer(server.baseUrl());
		// Reports external storage as mounted, since the tests write and check apk files there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Reflection nulls the private static mInstance of both singletons so getInstance builds
		// new ones bound to this test's host.
		for (Class<?> c : new Class<?>[] { AdWallRTBView.class, AdWallRTBScore.class }) {
			Field f = c.getDeclaredField("mInstance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// These are static too: the wall type, user id, download listener, download map and
		// Recorder's calls are reset for every test.
		AdWallRTBView.WALL_TYPE = AdWallRTBView.POINTWALL_TYPE;
		AdWallRTBView.setUserId("");
		DownloadService.listener = null;
		DownloadService.notifyPath = null;
		Recorder.calls.clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (background threads talk to the server). */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// A 15 second deadline; the looper is idled before every check so callbacks posted from
		// background threads get to run.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** The point wall as the Settings row opens it from its activity. */
	AdWallRTBActivity openPointWall() throws InterruptedException {
		// The listener is passed as a class, so the wall creates its own Recorder;
		// requestPointWall only records the start on host, and open builds the wall from that
		// intent.
		AdWallRTBView.getInstance(host).setListenerName(Recorder.class);
		AdWallRTBView.getInstance(host).requestPointWall(APP_ID, false, 2);
		return open(shadowOf(host).getNextStartedActivity());
	}

	/** The point wall opened from the Settings tab's offer-wall row, with the app's score listener. */
	AdWallRTBActivity openFromSettings() throws InterruptedException {
		// SplashActivity is only created, then the ad wall config is set before Settings is built,
		// so row 4 of its menu opens the wall.
		Robolectric.buildActivity(SplashActivity.class).create();
		AppConfig.setAppDefConfigString("ADWALL=2");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) settings.findViewById(R.id.setting_menulist)).performItemClick(null, 4, 4);
		return open(shadowOf(settings).getNextStartedActivity());
	}

	static AdWallRTBActivity open(Intent intent) throws InterruptedException {
		final AdWallRTBActivity a = Robolectric.buildActivity(AdWallRTBActivity.class, intent).setup().get();
		// The first page counts as loaded once the adapter exists and has at least one row.
		await("the first page", () -> a.arrayadapter != null && a.arrayadapter.getCount() > 0);
		return a;
	}

	/** The ad page requests the server got, in order. */
	List<String> adRequests() {
		List<String> list = new ArrayList<String>();
		// Server threads append to this list, so it is read under its own lock.
		synchronized (server.requests) {
			for (String r : server.requests)
				if (r.startsWith("/wall/ads?"))
					list.add(r);
		}
		return list;
	}

	static String last(List<String> list) {
		return list.get(list.size() - 1);
	}

	/**
	 * True when any report so far contains the fragment, matched as a plain substring.
	 */
	boolean received(String pathAndQueryPart) {
		synchronized (server.reports) {
			for (String r : server.reports)
				if (r.contains(pathAndQueryPart))
					return true;
		}
		return false;
	}

	/** A host score listener, named to the wall by its class name like the app's WallScoreListener. */
	public static class Recorder implements OnAdScoreListener {
		/**
		 * Static because the wall creates its own Recorder by class name, so tests can reach its
		 * calls only through this list.
		 */
		static final List<String> calls = new ArrayList<String>();

		public void onReceivedScoreFaild(Context context, int errorCode, String error) {
			calls.add("failed " + errorCode + " " + error);
		}

		public void onReceivedScoreSuccess(Context context, int requestType, String scoreMsg, List pointInfo) {
			calls.add("ok " + requestType + " " + scoreMsg + " " + pointInfo);
		}
	}
}
