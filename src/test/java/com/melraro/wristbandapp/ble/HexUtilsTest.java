package com.melraro.wristbandapp.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.MainTabActivity;
import com.melraro.wristbandapp.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HexUtilsTest {

	private static Date day(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}

	@Test
	public void hourlyNotificationIsStoredAsThatDaysRowAndBroadcast() throws Exception {
		BandStandIn band = new BandStandIn();
		MainTabActivity tab = BandStandIn.launchMainTab();
		int[] hours = new int[24];
		hours[6] = 300;
		hours[11] = 0x1234;
		band.addDay(2026, 12, 3, hours);
		band.connect(tab);

		BandCommand.getActivityBySn(0, 6);
		BandStandIn.idle();

		ActivityData row = ActivityRepository.getActivityByDate(day("2026-12-03"));
		assertEquals(300, row.h06);
		assertEquals(0x1234, row.h11);
		assertEquals(300 + 0x1234, row.steps_today);
		assertArrayEquals(new byte[] { (byte) 0x93, 20, 26, 12, 3, 6, 0x01, 0x2C, 0, 0, 0, 0, 0, 0,
				0, 0, 0x12, 0x34 }, tab.bleData);
	}

	@Test
	public void stepsAndSleepHoursAreMergedIntoAnExistingDay() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).create();
		ActivityRepository.addActivity(day("2026-11-30"), new ArrayList<>(Collections.nCopies(24, 100)));

		// hours 18..23: 500 steps, then five sleep hours of quality 3, 5, 1, 1, 0
		HexUtils.Process(new byte[] { (byte) 0x93, 20, 26, 11, 30, 18, 0x01, (byte) 0xF4,
				(byte) 0xFF, 3, (byte) 0xFF, 5, (byte) 0xFF, 1, (byte) 0xFF, 1, (byte) 0xFF, 0 });

		ActivityData row = ActivityRepository.getActivityByDate(day("2026-11-30"));
		assertEquals(100, row.h17);
		assertEquals(500, row.h18);
		assertEquals(0xFF05, row.h20);
		assertEquals(18 * 100 + 500, row.steps_today);
		assertEquals(5, row.sleep_hours);
		assertEquals(2f, row.sleep_rate, 0.001f);
	}

	@Test
	public void hexPairsAbove7FAreReadAsUnsignedBytes() {
		assertArrayEquals(new byte[] { 0x12, (byte) 0x80, (byte) 0xFF }, HexUtils.hexStr2Bytes("1280FF"));
	}

	@Test
	public void everyCharIsEscapedInFourHexDigitsAndReadBack() {
		String text = "a\t\n\u00e9\u0101\u4e2d";
		String escaped = HexUtils.strToUnicode(text);
		assertEquals("\\u0061\\u0009\\u000a\\u00e9\\u0101\\u4e2d", escaped);
		assertEquals(text, HexUtils.unicodeToString(escaped));
	}
}
