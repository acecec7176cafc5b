/*
 * Checks, under Robolectric, the rules kept by three units: AppConfig parsing of key=value
 * strings, the day store in ActivityRepository, and StepMetrics conversions. ActivityRepository
 * merges hourly packets into one record per calendar day and answers day and range queries.
 * StepMetrics reads the user settings held in UserConfig. Each test first builds the splash so the
 * config classes have a context.
 */
package com.melraro.wristbandapp.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/** The rules the start path and the Today tab rest on: config parsing, the day store, metrics. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Minute-level parsing in the default time zone lets the tests pass times of day, which the
	 * store must fold into one calendar day.
	 */
	private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Robolectric gives each test a fresh application, so the splash is rebuilt before every test
	 * rather than once per class.
	 */
	@Before
	public void createSplash() {
		// Every config class reads its context from the splash.
		Robolectric.buildActivity(SplashActivity.class).create();
	}

	@Test
	public void configStringStoresEachPairUntilAMalformedOne() {
		// Two well-formed pairs separated by ';' set both values.
		AppConfig.setAppDefConfigString("AD=1;ADWALL=2");
		assertEquals(1, AppConfig.getADConfig());
		assertEquals(2, AppConfig.getADWALLConfig());
		try {
			// "SHARE" has no '=', so parsing throws NoSuchElementException; fail() shows the call
			// must not return normally.
			AppConfig.setAppVersionConfigString("IBEACON=1;SHARE");
			fail();
		} catch (NoSuchElementException expected) {
		}
		// The IBEACON=1 pair ahead of the malformed one was still stored, and it reads back
		// through getAntiLostEnable.
		assertEquals(1, AppConfig.getAntiLostEnable());
		// The raw string is kept as given even though its parse failed part way.
		assertEquals("IBEACON=1;SHARE", AppConfig.getAppVersionConfigString());
		// The manifest channel PLAYSTORE accepts a band of any custom ID.
		assertEquals(0xff, AppConfig.getAppCustomID());
	}

	/**
	 * Copies the varargs into a mutable ArrayList, the list type the repository's add methods
	 * take.
	 */
	private static ArrayList<Integer> values(Integer... values) {
		return new ArrayList<Integer>(Arrays.asList(values));
	}

	@Test
	public void sixHourPacketsMergeIntoTheirDay() throws Exception {
		// The time 15:20 only picks the day; the last argument places the six values at hours 12
		// to 17. So h11 stays 0, h17 holds 60, and steps_today is 10+20+30+40+50+60 = 210.
		ActivityRepository.addActivityHoursData(day.parse("2014-03-02 15:20"), values(10, 20, 30, 40, 50, 60), 12);
		// A different time on the same day finds the same record, so lookups go by calendar day.
		ActivityData first = ActivityRepository.getActivityByDate(day.parse("2014-03-02 08:00"));
		assertEquals(210, first.steps_today);
		assertEquals(0, first.h11);
		assertEquals(60, first.h17);

		// Sleep hours (65280 and above) count as sleep with their quality averaged; steps sum.
		ActivityRepository.addActivityHoursData(day.parse("2014-03-02 01:00"),
				values(65280 + 60, 65280 + 80, 0, 5, 0, 0), 0);
		// Hours 0 and 1 carry sleep rates 60 and 80, so sleep_hours is 2 and sleep_rate is
		// (60+80)/2 = 70. Only the plain value 5 adds to steps: 210 + 5 = 215.
		ActivityData merged = ActivityRepository.getActivityByDate(day.parse("2014-03-02 00:00"));
		assertEquals(215, merged.steps_today);
		assertEquals(2, merged.sleep_hours);
		assertEquals(70f, merged.sleep_rate, 0.001f);
		// Both packets updated the one stored day instead of adding a second record.
		assertEquals(1, ActivityRepository.getAllActivityObjectsCount());
		// A day with no packet gives null rather than an empty record.
		assertNull(ActivityRepository.getActivityByDate(day.parse("2014-03-03 00:00")));
	}

	@Test
	public void rangesAreInclusiveAndOrdered() throws Exception {
		// Stores 1 to 5 March with hour 0 equal to the day number, so steps_today identifies each
		// day.
		for (int d = 1; d <= 5; d++) {
			ActivityRepository.addActivity(day.parse("2014-03-0" + d + " 12:00"), values(
					d, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		}
		// The later date is given first and both carry times, yet the result covers whole days 2
		// to 4 inclusive, oldest first.
		List<ActivityData> range = ActivityRepository.getActivityObjects(day.parse("2014-03-04 09:00"),
				day.parse("2014-03-02 23:00"));
		assertEquals(3, range.size());
		assertEquals(2, range.get(0).steps_today);
		assertEquals(4, range.get(2).steps_today);

		// Counting back from day 4 itself, two days come back newest first: 4, then 3.
		List<ActivityData> before = ActivityRepository.getActivityObjectsBefore(day.parse("2014-03-04 00:00"), 2);
		assertEquals(2, before.size());
		assertEquals(4, before.get(0).steps_today);
		assertEquals(3, before.get(1).steps_today);

		// A day already stored keeps its first record.
		ActivityRepository.addActivity(day.parse("2014-03-01 18:00"), values(
				9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9));
		// The second addActivity for 1 March, with 24 nines, changes nothing and steps_today stays
		// 1.
		assertEquals(1, ActivityRepository.getActivityByDate(day.parse("2014-03-01 00:00")).steps_today);
	}

	@Test
	public void metricsFollowUnitSexAndSleepBounds() {
		// With height 170, 1000 steps give a distance of 629.
		UserConfig.setUserHeight(170f);
		assertEquals(629f, StepMetrics.getDistanceFromSteps(1000), 0.01f);
		// Energy per 1000 steps changes with sex alone here: 70 for sex 1, 30 for sex 0.
		UserConfig.setUserSex(1);
		assertEquals(70f, StepMetrics.getEnergyFromSteps(1000), 0.01f);
		UserConfig.setUserSex(0);
		assertEquals(30f, StepMetrics.getEnergyFromSteps(1000), 0.01f);

		// The checks sit on each side of two bounds: 80 is the lowest Excellent and 20 the lowest
		// Bad, while 40 falls in Normal.
		assertEquals("Excellent", StepMetrics.rateSleep(80));
		assertEquals("Good", StepMetrics.rateSleep(79.9f));
		assertEquals("Normal", StepMetrics.rateSleep(40));
		assertEquals("Bad", StepMetrics.rateSleep(20));
		assertEquals("Terrible", StepMetrics.rateSleep(19.9f));
	}
}
