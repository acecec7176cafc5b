package com.melraro.wristbandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.BandConfig;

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
		band = new BandStandIn();
		tab = BandStandIn.launchMainTab();
	}

	@Test
	public void bleButtonConnectsIdentifiesAndRecordsANewBand() {
		band.setBeacon(0x1234, 0x5678);
		band.connect(tab);

		assertEquals(3, BLEService.getBleState());
		assertTrue(band.isNotifying());
		assertEquals(0x41, band.commands().get(0)[0]);
		assertNull(tab.scanTimer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getTitle().toString().endsWith("[ID=12345678]"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BandStandIn.idle();
		assertEquals(0x1234, BandConfig.getBeaconMajor());
		assertEquals(0x5678, BandConfig.getBeaconMinor());
	}
}
