/*
 * Robolectric tests of the band settings screen, driven through BandStandIn, which keeps the
 * command bytes sent to the band. setUp launches the main tab first, then builds SettingActivity
 * and opens row 1 of the settings menu, so each test starts on the band menu list. Tests pick a
 * band row, type into fields and click save. They then check the toast, the bytes sent, the values
 * stored in BandConfig or ActivityRepository, and the final text of the progress dialog as read
 * through result.
 */
package com.melraro.wristbandapp.Setting.band;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melraro.wristbandapp.MainTabActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.ble.BandStandIn;
import com.melraro.wristbandapp.config.BandConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class BandSettingTest {

	private BandStandIn band;
	private MainTabActivity tab;
	private SettingActivity activity;

	@Before
	public void setUp() {
		band = new BandStandIn();
		// band.connect takes this tab as its argument, so it is launched once here, before any
		// test connects.
		tab = BandStandIn.launchMainTab();
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		BandStandIn.idle();
		// Row 1 of the settings menu is the band screen, whose own list, menuList, holds the five
		// band rows used below.
		row(R.id.setting_menulist, 1);
	}

	private void row(int listId, int position) {
		((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
		// Idling after each click lets posted fragment changes and replies run before the next
		// check.
		BandStandIn.idle();
	}

	private void type(int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		BandStandIn.idle();
	}

	/**
	 * The wait tasks poll on a worker thread while the band's reply comes on the main looper. Runs
	 * the looper until the dialog leaves the busy text, returns that result, then lets it close.
	 */
	private String result(int busyId) throws InterruptedException {
		// The latest dialog is the busy dialog opened by the action just performed, and its
		// ioading_message view holds the status text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(R.id.ioading_message);
		// A single 40 second deadline covers both loops, so a band that never answers ends the
		// wait instead of hanging the test.
		long end = System.currentTimeMillis() + 40000;
		while (message.getText().toString().equals(activity.getString(busyId)) && System.currentTimeMillis() < end) {
			// The short sleep gives the worker thread time to poll before the looper runs again.
			Thread.sleep(20);
			BandStandIn.idle();
		}
		String shown = message.getText().toString();
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			BandStandIn.idle();
		}
		// If the deadline passed with the dialog still up, this fails the test rather than
		// returning a stale result.
		assertFalse(dialog.isShowing());
		return shown;
	}

	@Test
	public void bandRowsNeedAConnectedBand() {
		// Rows 0 and 4 act at once and toast the connect hint without opening a screen.
		for (int position : new int[] { 0, 4 }) {
			row(R.id.menuList, position);
			assertEquals(activity.getString(R.string.pls_connect_first), ShadowToast.getTextOfLatestToast());
		}
		row(R.id.menuList, 1);
		// Rows 1 and 2 open screens that show their fields even when offline, and only their save
		// button refuses, with a different message.
		click(R.id.saveBtn);
		assertEquals(activity.getString(R.string.band_process_not_connect_text), ShadowToast.getTextOfLatestToast());
		click(R.id.targetBackBtn);
		row(R.id.menuList, 2);
		click(R.id.saveBtn);
		assertEquals(activity.getString(R.string.band_process_not_connect_text), ShadowToast.getTextOfLatestToast());
		click(R.id.backBtn);
		row(R.id.menuList, 3);
		click(R.id.daymode_save);
		assertEquals(activity.getString(R.string.pls_connect_first), ShadowToast.getTextOfLatestToast());
		// No bytes may reach the band and no busy dialog may appear while the band is
		// disconnected.
		assertTrue(band.commands().isEmpty());
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void clockSyncSendsTheTimeAndShowsTheAnswer() throws Exception {
		band.connect(tab);
		row(R.id.menuList, 0);
		byte[] sent = band.lastCommand();
		Calendar now = Calendar.getInstance();
		assertEquals(8, sent.length);
		assertEquals(0x01, sent[0]);
		// Byte 2 carries the two-digit year, so it is compared with the year modulo 100.
		assertEquals(now.get(Calendar.YEAR) % 100, sent[2]);
		assertEquals(activity.getString(R.string.wristband_sync_suc), result(R.string.wristband_time_syncing));
	}

	@Test
	public void stepTargetIsStoredWhenTheBandConfirms() throws Exception {
		band.connect(tab);
		row(R.id.menuList, 1);
		// With nothing stored, the field opens at 10000.
		assertEquals("10000", text(R.id.target_input));
		type(R.id.target_input, "50000");
		click(R.id.saveBtn);
		assertEquals(activity.getString(R.string.wristband_sync_suc), result(R.string.wristband_data_syncing));
		// Both the band and BandConfig must hold 50000 after the confirmation, which is the top of
		// the accepted range.
		assertEquals(50000, band.stepTarget());
		assertEquals(50000, BandConfig.getStepTarget());
	}

	@Test
	public void stepTargetBounds() throws Exception {
		band.connect(tab);
		int sent = band.commands().size();
		row(R.id.menuList, 1);
		// The rejected inputs are an empty field, a value just below 1000, a value just above
		// 50000 and a number too large for an int, which leaves 1000 to 50000 as the accepted
		// range.
		String[] rejected = { "", "999", "50001", "99999999999" };
		for (String value : rejected) {
			type(R.id.target_input, value);
			click(R.id.saveBtn);
			assertEquals(activity.getString(R.string.band_invalid_target_text), ShadowToast.getTextOfLatestToast());
		}
		// An unchanged command count shows that each rejected value stopped before anything was
		// sent.
		assertEquals(sent, band.commands().size());
		// 1000, the lower edge of the range, is accepted and stored.
		type(R.id.target_input, "1000");
		click(R.id.saveBtn);
		result(R.string.wristband_data_syncing);
		assertEquals(1000, BandConfig.getStepTarget());
	}

	@Test
	public void languageChoiceIsSentAndStored() throws Exception {
		// A stored code of 16 must check the second radio button, which is where 16 sits in the
		// codes array below.
		BandConfig.setBandLanguage(16);
		band.connect(tab);
		row(R.id.menuList, 2);
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.languageGroup);
		assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
		// codes lists, in radio button order, the language byte that each button sends.
		int[] codes = { 1, 16, 3, 5, 2, 7, 33 };
		for (int i = 0; i < codes.length; i++) {
			((RadioButton) group.getChildAt(i)).performClick();
			click(R.id.saveBtn);
			// The command is three bytes with the chosen code last; for example, the first button
			// sends 0x0A, 0x01, 1.
			assertArrayEquals(new byte[] { 0x0A, 0x01, (byte) codes[i] }, band.lastCommand());
			BandStandIn.idle();
			assertEquals(codes[i], BandConfig.getBandLanguage());
			assertEquals(activity.getString(R.string.band_process_done_text), result(R.string.band_process_text));
		}
	}

	@Test
	public void unknownStoredLanguageChecksTheFirstChoice() {
		// 99 matches no button, so the screen falls back to the first one.
		BandConfig.setBandLanguage(99);
		row(R.id.menuList, 2);
		assertTrue(((RadioButton) ((RadioGroup) activity.findViewById(R.id.languageGroup)).getChildAt(0)).isChecked());
	}

	@Test
	public void dayModeIsSentAndStoredWhenTheBandConfirms() throws Exception {
		band.connect(tab);
		row(R.id.menuList, 3);
		// With nothing stored, the screen opens with 9 and 21.
		assertEquals("9", text(R.id.daymode_tstart_edit));
		assertEquals("21", text(R.id.daymode_tend_edit));
		type(R.id.daymode_tstart_edit, "0");
		type(R.id.daymode_tend_edit, "24");
		click(R.id.daymode_save);
		// Hours 0 and 24 are sent as the bytes after 0x02 and accepted, so both ends of the day
		// are allowed.
		assertArrayEquals(new byte[] { 0x02, 0, 24 }, band.lastCommand());
		assertEquals(activity.getString(R.string.band_process_done_text), result(R.string.band_process_text));
		assertEquals(0, BandConfig.getDayTimeStart());
		assertEquals(24, BandConfig.getDayTimeEnd());
	}

	@Test
	public void dayModeChecks() {
		band.connect(tab);
		int sent = band.commands().size();
		row(R.id.menuList, 3);
		// Each pair breaks one rule: an empty field, a start of 24 or below 0, an end of 0 or
		// above 24, equal hours, a start after the end, or a value too large for an int.
		String[][] rejected = { { "", "20" }, { "8", "" }, { "24", "24" }, { "-1", "20" }, { "8", "0" }, { "8", "25" }, { "12", "12" }, { "20", "8" }, { "8", "99999999999" } };
		for (String[] hours : rejected) {
			type(R.id.daymode_tstart_edit, hours[0]);
			type(R.id.daymode_tend_edit, hours[1]);
			click(R.id.daymode_save);
			assertEquals(activity.getString(R.string.setting_band_daymode_error), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(sent, band.commands().size());
		// The stored start stays at its default of 9, so no rejected pair was saved.
		assertEquals(9, BandConfig.getDayTimeStart());
	}

	@Test
	public void activityDataIsPulledIntoTheDatabase() throws Exception {
		int[] first = new int[24];
		int[] second = new int[24];
		// first[7] is the only nonzero hour of the first day, so that day's step total is 1200.
		first[7] = 1200;
		second[2] = 0xFF00 + 80;
		second[23] = 345;
		// addDay takes a 1-based month while GregorianCalendar below takes a 0-based one, so 12
		// here matches 11 in the lookups.
		band.addDay(2026, 12, 14, first);
		band.addDay(2026, 12, 15, second);
		band.connect(tab);
		int before = band.commands().size();
		row(R.id.menuList, 4);
		assertEquals(activity.getString(R.string.wristband_sync_suc), result(R.string.wristband_data_syncing));
		ArrayList<byte[]> sent = new ArrayList<byte[]>(band.commands().subList(before, band.commands().size()));
		// The pull starts with the single byte 0x10, followed by eight 0x13 requests, four for
		// each of the two days.
		assertArrayEquals(new byte[] { 0x10 }, sent.get(0));
		assertEquals(9, sent.size());
		// The last request asks for packet 1 at offset 18, the end of the second day.
		assertArrayEquals(new byte[] { 0x13, 1, 18 }, sent.get(8));
		// two packets of four replies each bring the progress to 1.1
		assertEquals(1.1f, BandSettingFragment.hud_progress, 1e-4f);
		assertEquals(1200, ActivityRepository.getActivityByDate(new GregorianCalendar(2026, 11, 14).getTime()).steps_today);
		ArrayList<Integer> hours = ActivityRepository.getActivityArrayByDate(new GregorianCalendar(2026, 11, 15).getTime());
		// The hour value 0xFF00 + 80 comes back unchanged, so the repository keeps the raw hourly
		// numbers.
		assertEquals(0xFF00 + 80, (int) hours.get(2));
		assertEquals(345, (int) hours.get(23));
	}

	@Test
	public void fullRingIsRequestedOldestFirst() {
		band.connect(tab);
		int before = band.commands().size();
		// A count reply is injected as a broadcast, so the fragment reacts as if the band had sent
		// it.
		Intent count = new Intent("ACTION_DATA_AVAILABLE");
		// The reply names packet 5 as current, with 16 packets in all.
		count.putExtra("ACTION_DATA_NOTIFY", new byte[] { (byte) 0x90, 5, 16 });
		activity.sendBroadcast(count);
		BandStandIn.idle();
		java.util.List<byte[]> sent = band.commands().subList(before, band.commands().size());
		// 16 packets times four requests each gives 64 commands.
		assertEquals(64, sent.size());
		// Requests start after the current packet: packets 6 to 15 fill indexes 0 to 39, then
		// packets 0 to 5 fill 40 to 63, each packet asked for from offset 0 up to 18.
		assertArrayEquals(new byte[] { 0x13, 6, 0 }, sent.get(0));
		assertArrayEquals(new byte[] { 0x13, 15, 18 }, sent.get(39));
		assertArrayEquals(new byte[] { 0x13, 0, 0 }, sent.get(40));
		assertArrayEquals(new byte[] { 0x13, 5, 18 }, sent.get(63));
		assertEquals(16, BandSettingFragment.sn_count);
		// The count reply leaves the progress at 0.
		assertEquals(0f, BandSettingFragment.hud_progress, 0f);

		// with packet 15 current, packet 0 is the oldest and each packet is asked for once
		before = band.commands().size();
		// Making packet 15 current gives the wrap case, where the order runs straight from packet
		// 0 to packet 15.
		count.putExtra("ACTION_DATA_NOTIFY", new byte[] { (byte) 0x90, 15, 16 });
		activity.sendBroadcast(count);
		BandStandIn.idle();
		sent = band.commands().subList(before, band.commands().size());
		assertEquals(64, sent.size());
		assertArrayEquals(new byte[] { 0x13, 0, 0 }, sent.get(0));
		assertArrayEquals(new byte[] { 0x13, 15, 18 }, sent.get(63));
	}
}
