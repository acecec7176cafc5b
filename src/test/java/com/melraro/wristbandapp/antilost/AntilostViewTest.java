/*
 * Robolectric tests of the anti-lost screen, which turns the band's RSSI readings into an averaged
 * dBm figure, a distance, a status line and an alert notification. Two tests drive it end to end
 * through MainTabActivity and BandStandIn, whose timer reads the RSSI. The others open
 * AntilostActivity alone and push readings as ACTION_GATT_RSSI broadcasts. AntilostView keeps its
 * samples, run counters and started flag in static fields, so setUp resets them before every test.
 * Alerts are read back from the shadow NotificationManager at id 0.
 */
package com.melraro.wristbandapp.antilost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melraro.wristbandapp.AntilostActivity;
import com.melraro.wristbandapp.MainTabActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.ThirdTabTest;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AntilostViewTest {

	/**
	 * Built first in setUp, because its constructor grants Bluetooth permissions and binds
	 * BLEService before any activity exists.
	 */
	private BandStandIn band;
	private Activity screen;
	/**
	 * Shadow of the app's NotificationManager, where posted and cancelled alerts are checked.
	 */
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		band = new BandStandIn();
		// SplashActivity supplies the app context that the notification manager below is taken
		// from.
		Robolectric.buildActivity(SplashActivity.class).create();
		notifications = shadowOf((NotificationManager) SplashActivity.getAppContext()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		// the state is static and outlives each test
		for (String counter : new String[] { "mediumCount", "farCount" }) {
			// The counters are private, hence getDeclaredField and setAccessible; setInt takes
			// null as its target because the fields are static.
			Field field = AntilostView.class.getDeclaredField(counter);
			field.setAccessible(true);
			field.setInt(null, 0);
		}
		// Without this, samples and the started flag left by an earlier test would shift averages
		// or let readings through.
		AntilostView.rssiSamples.clear();
		AntilostView.antiLostStarted = false;
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void startWatchesTheBandUntilTheAlertThenStops() throws Exception {
		AppConfig.setAppDefConfigString("IBEACON=1");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		screen = ThirdTabTest.openThirdTab(main);

		// With no band connected, the start press only shows a toast and leaves the watch stopped.
		screen.findViewById(R.id.antilostButton).performClick();
		BandStandIn.idle();
		assertEquals(screen.getString(R.string.no_ble_invalid), ShadowToast.getTextOfLatestToast());
		assertFalse(AntilostView.getAntilostStart());

		band.connect(main);
		// 3 is the state that connect reaches once the band's services are discovered.
		assertEquals(3, BLEService.getBleState());
		// Set before starting, so every timed read returns -90.
		band.setRssi(-90);
		screen.findViewById(R.id.antilostButton).performClick();
		// Starting writes the start/stop command with 1, which BandStandIn records as the beacon
		// being on.
		assertTrue(band.isBeaconOn());
		assertEquals(screen.getString(R.string.lostbuttonstop), text(R.id.antilostButton));

		// the band is read every second; the third far reading posts the alert
		long end = System.currentTimeMillis() + 10000;
		// Polls in real time because the reads come from a timer; if no alert arrives within 10 s,
		// getNotification(0) is null and assertNotNull fails.
		while (notifications.size() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			BandStandIn.idle();
		}
		Notification alert = notifications.getNotification(0);
		assertNotNull(alert);
		assertEquals(screen.getString(R.string.farutherwarning),
				alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The alert must carry auto-cancel, so tapping it clears it.
		assertEquals(Notification.FLAG_AUTO_CANCEL, alert.flags & Notification.FLAG_AUTO_CANCEL);
		// Every sample is -90, so the averaged figure is exactly -90.
		assertEquals("-90 dBm", text(R.id.rssi));
		assertEquals("14.2 m", text(R.id.distance1));
		assertEquals(screen.getString(R.string.statustarway), text(R.id.statusView));

		screen.findViewById(R.id.antilostButton).performClick();
		assertFalse(band.isBeaconOn());
		// The last write is the stop command; its second byte, 0, is what BandStandIn reads as
		// beacon off.
		assertArrayEquals(new byte[] { 0x43, 0x00 }, band.lastCommand());
		assertFalse(AntilostView.getAntilostStart());
		assertEquals(screen.getString(R.string.startlostbutton), text(R.id.antilostButton));
		// Stopping shows the unknown text without the " m" suffix that a zero reading gets.
		assertEquals(screen.getString(R.string.unknowdistance), text(R.id.distance1));
	}

	@Test
	public void disconnectingTheBandStopsTheWatch() throws Exception {
		AppConfig.setAppDefConfigString("IBEACON=1");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		screen = ThirdTabTest.openThirdTab(main);
		band.connect(main);
		screen.findViewById(R.id.antilostButton).performClick();
		assertTrue(AntilostView.getAntilostStart());

		// Pressing the BLE button while connected asks for confirmation; the positive button
		// disconnects, and the watch must stop with the link.
		main.findViewById(R.id.buttonBLE).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BandStandIn.idle();
		assertFalse(AntilostView.getAntilostStart());
		assertEquals(screen.getString(R.string.startlostbutton), text(R.id.antilostButton));
		assertEquals(0, BLEService.getBleState());
	}

	/** Opens the anti-lost screen as running, without the band's timer. */
	private void watching() {
		// Sets the flag instead of pressing start, which would need a connected band; readings
		// that arrive while the flag is false are dropped.
		screen = Robolectric.buildActivity(AntilostActivity.class).setup().get();
		AntilostView.antiLostStarted = true;
	}

	private void rssi(String value) {
		// The value travels as a string, so non-numbers such as "far" can be sent; idling the main
		// looper delivers the broadcast before the asserts run.
		screen.sendBroadcast(new Intent("ACTION_GATT_RSSI").putExtra("ACTION_GATT_RSSI", value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One reading alone in the window, so the distance is that reading's. */
	private void reading(int value) {
		// Clearing first keeps the five-reading average from mixing in earlier values: -90 after
		// four -82 readings would average -83.6.
		AntilostView.rssiSamples.clear();
		rssi(String.valueOf(value));
	}

	private String alertText() {
		Notification alert = notifications.getNotification(0);
		// Null when nothing is posted under id 0, which is how cancellations are checked.
		return alert == null ? null : alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void distanceIsEstimatedFromTheRssiAtOneMetre() {
		watching();
		// The columns line up as reading, shown distance, status and text colour; -63 dBm shows
		// 1.0 m, the one-metre reading.
		int[] rssi = { -50, -63, -75, -82 };
		String[] distance = { "0.1 m", "1.0 m", "3.6 m", "7.0 m" };
		int[] status = { R.string.statusvetyclose, R.string.statusclose, R.string.statusclose, R.string.statustarway };
		int[] colour = { R.color.yellow, R.color.chartreuse1, R.color.chartreuse1, R.color.red };
		for (int i = 0; i < rssi.length; i++) {
			reading(rssi[i]);
			assertEquals(distance[i], text(R.id.distance1));
			assertEquals(screen.getString(status[i]), text(R.id.statusView));
			assertEquals(screen.getResources().getColor(colour[i]),
					((TextView) screen.findViewById(R.id.distance1)).getCurrentTextColor());
		}
		// RSSI 0 means no reading
		reading(0);
		// A zero reading still gets the unit appended, and it shows the disconnected status.
		assertEquals(screen.getString(R.string.unknowdistance) + " m", text(R.id.distance1));
		assertEquals(screen.getString(R.string.statusdisconnect), text(R.id.statusView));
	}

	@Test
	public void theLastFiveReadingsAreAveraged() {
		watching();
		// The window holds -100 and four -60 readings: (-100 - 240) / 5 = -68.
		rssi("-100");
		for (int i = 0; i < 4; i++)
			rssi("-60");
		assertEquals("-68 dBm", text(R.id.rssi));
		// A sixth reading pushes -100 out of the five-sample window, leaving only -60 values.
		rssi("-60");
		assertEquals("-60 dBm", text(R.id.rssi));
		// the average is cut toward zero: -62.33 shows -62
		AntilostView.rssiSamples.clear();
		rssi("-60");
		rssi("-62");
		rssi("-65");
		assertEquals("-62 dBm", text(R.id.rssi));
		// a bad value and readings while stopped are dropped
		rssi("far");
		assertEquals(3, AntilostView.rssiSamples.size());
		AntilostView.antiLostStarted = false;
		rssi("-90");
		assertEquals(3, AntilostView.rssiSamples.size());
	}

	@Test
	public void threeReadingsInARowPostTheAlert() {
		watching();
		// -82 shows 7.0 m, the medium band.
		reading(-82);
		reading(-82);
		assertNull(alertText());
		reading(-82);
		assertEquals(screen.getString(R.string.farwarning), alertText());
		((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		reading(-82);
		// A fourth medium reading in a row does not post the alert again.
		assertNull(alertText());

		// a medium reading breaks a run of far ones
		reading(-90);
		reading(-90);
		reading(-82);
		// The -82 between the far readings restarts their count, so two far readings before it and
		// one after post nothing.
		reading(-90);
		assertNull(alertText());
		reading(-90);
		reading(-90);
		// Three -90 readings (14.2 m) in a row post the further warning under the same id 0.
		assertEquals(screen.getString(R.string.farutherwarning), alertText());
	}

	@Test
	public void aNearerReadingCancelsTheAlertAndEndsTheRun() {
		watching();
		for (int i = 0; i < 3; i++)
			reading(-90);
		assertEquals(screen.getString(R.string.farutherwarning), alertText());
		// closer than 4 m
		reading(-75);
		// -75 shows 3.6 m, and it removes the posted alert.
		assertNull(alertText());
		for (int i = 0; i < 3; i++)
			reading(-82);
		// After the cancel, a new run of three medium readings posts the alert again.
		assertEquals(screen.getString(R.string.farwarning), alertText());
		// closer than 4 m
		reading(-75);
		assertNull(alertText());
		for (int i = 0; i < 3; i++)
			reading(-82);
		assertEquals(screen.getString(R.string.farwarning), alertText());

		for (int i = 0; i < 3; i++)
			reading(-90);
		// The far run replaces the medium warning's text under the same id.
		assertEquals(screen.getString(R.string.farutherwarning), alertText());
		// between 4 and 5 m
		reading(-78);
		// This reading cancels as well, so the cancel reaches past 4 m.
		assertNull(alertText());

		// stopped during a far alert, then started again with the band still far
		for (int i = 0; i < 3; i++)
			reading(-90);
		screen.findViewById(R.id.antilostButton).performClick();
		assertFalse(AntilostView.getAntilostStart());
		((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Restarted through the flag, as in watching(); three more far readings must post the
		// alert again after the stop.
		AntilostView.antiLostStarted = true;
		for (int i = 0; i < 3; i++)
			reading(-90);
		assertEquals(screen.getString(R.string.farutherwarning), alertText());
	}
}
