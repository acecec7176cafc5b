/*
 * Tests the BLE button and back key of MainTabActivity against a band driven by BandStandIn, which
 * advertises a beacon, connects, records the commands written to it and reports its state. A
 * connection ends one of three ways, depending on the beacon stored in BandConfig and the
 * channel's custom ID. The app may ask in a dialog whether to record the band, give a notice for a
 * band already recorded, or refuse it. BLEService.getBleState() is expected to read 3 when
 * connected and 0 when not.
 */
package com.melraro.wristbandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;

import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.BandConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	private BandStandIn band;
	private MainTabActivity tab;

	@Before
	public void setUp() {
		// The band object is created before the main tab launches.
		band = new BandStandIn();
		tab = BandStandIn.launchMainTab();
	}

	@Test
	public void bleButtonConnectsIdentifiesAndRecordsANewBand() {
		band.setBeacon(0x1234, 0x5678);
		// a scan that finds no band ends with a notice
		tab.findViewById(R.id.buttonBLE).performClick();
		// Six simulated seconds pass with nothing advertising, long enough for the scan to give
		// up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("No band found. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, BLEService.getBleState());

		tab.findViewById(R.id.buttonBLE).performClick();
		BandStandIn.idle();
		// The scan timer exists while scanning and is cleared once a band is found.
		assertNotNull(tab.scanTimer);
		band.advertise();
		BandStandIn.idle();

		assertEquals(3, BLEService.getBleState());
		assertTrue(band.isNotifying());
		// The first command written to the band starts with 0x41.
		assertEquals(0x41, band.commands().get(0)[0]);
		assertNull(tab.scanTimer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title ends with major and minor in hex, so 0x1234 and 0x5678 give 12345678.
		assertTrue(shadowOf(dialog).getTitle().toString().endsWith("[ID=12345678]"));
		// The beacon is written into BandConfig only after the positive answer.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BandStandIn.idle();
		assertEquals(0x1234, BandConfig.getBeaconMajor());
		assertEquals(0x5678, BandConfig.getBeaconMinor());
	}

	@Test
	public void ignoringANewBandDisconnectsIt() {
		band.connect(tab);
		// The negative answer disconnects and leaves the stored major at 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		BandStandIn.idle();

		assertEquals(0, BLEService.getBleState());
		assertEquals(0, BandConfig.getBeaconMajor());
	}

	@Test
	public void aRecordedBandOnlyGetsANotice() {
		// With the band's beacon already stored, connecting shows only a toast and no dialog.
		BandConfig.setBeaconMajor(0xFF01);
		BandConfig.setBeaconMinor(0x0203);
		band.connect(tab);

		assertEquals(tab.getString(R.string.device_alaryd_mathced), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void customIdIsTheUnsignedHighByteOfMajorAndOthersAreRefused() {
		// Sets the channel to SHOP_200, which makes 200 the required custom ID.
		shadowOf(tab.getPackageManager()).getInternalMutablePackageInfo(tab.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "SHOP_200");
		// The high byte 0x07 is not 200, so the band is refused and disconnected before any
		// dialog.
		band.setBeacon(0x0701, 1);
		band.connect(tab);

		assertTrue(ShadowToast.showedToast(tab.getString(R.string.custom_match_failed)));
		assertEquals(0, BLEService.getBleState());
		assertFalse(band.isConnected());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The high byte 0xC8 is 200 when read unsigned; as a signed byte it would be -56 and fail
		// the match.
		band.setBeacon(0xC8F0, 0x80FF);
		band.connect(tab);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BandStandIn.idle();
		assertEquals(0xC8F0, BandConfig.getBeaconMajor());
		assertEquals(0x80FF, BandConfig.getBeaconMinor());
		assertEquals(200, BandConfig.getBandCustomId());
	}

	@Test
	public void bleButtonWhenConnectedAsksThenDisconnects() {
		BandConfig.setBeaconMajor(0xFF01);
		BandConfig.setBeaconMinor(0x0203);
		band.connect(tab);
		// buttonColour tells which background drawable is set by reading its top-left pixel.
		assertEquals(CONNECTED, buttonColour());

		// Declining the prompt keeps the connection; accepting it disconnects, shows a toast and
		// turns the button grey.
		tab.findViewById(R.id.buttonBLE).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		BandStandIn.idle();
		assertEquals(3, BLEService.getBleState());
		assertTrue(band.isConnected());

		tab.findViewById(R.id.buttonBLE).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BandStandIn.idle();
		assertEquals(0, BLEService.getBleState());
		assertFalse(band.isConnected());
		assertEquals(tab.getString(R.string.ble_disconnected), ShadowToast.getTextOfLatestToast());
		assertEquals(DISCONNECTED, buttonColour());
	}

	/** The BLE button's state: bg_connect_btn is green, bg_disconnect_btn grey. */
	private static final int CONNECTED = 0xFF2E7D32, DISCONNECTED = 0xFF9E9E9E;

	private int buttonColour() {
		// Casts on the assumption that the background is a BitmapDrawable.
		return ((BitmapDrawable) tab.findViewById(R.id.buttonBLE).getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		// The first back press only shows the exit toast; a second within two seconds finishes the
		// activity.
		pressBack();
		assertEquals(tab.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(tab.isFinishing());
		pressBack();
		assertTrue(tab.isFinishing());
	}

	private void pressBack() {
		// Both down and up are sent, as in a real key press.
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
