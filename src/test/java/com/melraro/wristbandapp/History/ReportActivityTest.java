/*
 * Tests the report screen reached from the history screen's report button. The screen is a
 * ViewPager with a weekly page and a monthly page, each with navigation buttons, totals and a
 * GraphView chart. Days are stored through the HistoryFragmentTest helpers, and the report is
 * built from the exact intent history started. Totals are then checked on both sides of a month
 * end.
 */
package com.melraro.wristbandapp.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.HistoryActivity;
import com.melraro.wristbandapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

	@Before
	public void setUp() {
		// Reuses the history test's setup, so the splash has run and its startup work has
		// finished.
		new HistoryFragmentTest().setUp();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static GraphView chart(Activity activity, int id) {
		return (GraphView) ((LinearLayout) activity.findViewById(id)).getChildAt(0);
	}

	private static ReportActivity openReport() {
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		HistoryFragmentTest.idle(100);
		history.findViewById(R.id.reportButton).performClick();
		// The click only records the intent; the report is then built from it so its extras match
		// what history sends.
		Intent report = shadowOf(history).getNextStartedActivity();
		assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
		ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
		HistoryFragmentTest.idle(100);
		return activity;
	}

	private static void click(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void pagesBetweenTheWeeklyAndMonthlyReport() {
		// Today carries 1000 steps, so the current week and the current month each total 1000.
		HistoryFragmentTest.storeDay(new Date(), 1000, 60);
		ReportActivity activity = openReport();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("1000", text(activity, R.id.weekly_steps));
		assertEquals("1000", text(activity, R.id.steps_content));
		assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(activity, R.id.date_month_year));

		click(activity, R.id.next_button, 1);
		assertEquals(1, pager.getCurrentItem());
		click(activity, R.id.prev_button, 1);
		assertEquals(0, pager.getCurrentItem());

		// a tap on the strip's last tab
		View strip = activity.findViewById(R.id.strip);
		long now = SystemClock.uptimeMillis();
		// A tap 10 px from the strip's right edge lands on its last tab and selects page 1.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, strip.getWidth() - 10, 2, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, strip.getWidth() - 10, 2, 0));
		assertEquals(1, pager.getCurrentItem());

		// The reset button finishes the report activity.
		click(activity, R.id.fragment_resetButton, 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weekAndMonthTotalsAcrossTheEndOfAMonth() {
		// the last day of the previous month and the Sunday to Saturday week around it
		Calendar lastDay = Calendar.getInstance();
		// Day 1 of this month minus one day is the last day of the previous month, whatever its
		// length.
		lastDay.set(Calendar.DAY_OF_MONTH, 1);
		lastDay.add(Calendar.DATE, -1);
		Calendar sunday = (Calendar) lastDay.clone();
		// DAY_OF_WEEK counts Sunday as 1, so adding 1 minus it steps back to that week's Sunday.
		sunday.add(Calendar.DATE, 1 - sunday.get(Calendar.DAY_OF_WEEK));
		int beforeMonthEnd = 0;
		int afterMonthEnd = 0;
		Calendar day = (Calendar) sunday.clone();
		// Sunday to Saturday get 100 to 700 steps, 2800 in all, split by month. E.g. if the last
		// day is Wednesday the 31st, days 28 to 31 hold 100+200+300+400 = 1000 and days 1 to 3
		// hold 500+600+700 = 1800.
		for (int i = 0; i < 7; i++) {
			HistoryFragmentTest.storeDay(day.getTime(), 100 * (i + 1), 0);
			if (day.get(Calendar.MONTH) == lastDay.get(Calendar.MONTH)) {
				beforeMonthEnd += 100 * (i + 1);
			} else {
				afterMonthEnd += 100 * (i + 1);
			}
			day.add(Calendar.DATE, 1);
		}
		Calendar thisSunday = Calendar.getInstance();
		thisSunday.add(Calendar.DATE, 1 - thisSunday.get(Calendar.DAY_OF_WEEK));
		// Both Sundays are truncated by getShortDate, and rounding absorbs the hour a
		// daylight-saving change can add or remove, leaving a whole number of weeks.
		int weeksBack = (int) Math.round((ActivityRepository.getShortDate(thisSunday.getTime()).getTime()
				- ActivityRepository.getShortDate(sunday.getTime()).getTime()) / (7 * 86400000.0));

		ReportActivity activity = openReport();
		// Each prev_week click moves the weekly page back one week.
		click(activity, R.id.prev_week, weeksBack);

		Calendar saturday = (Calendar) sunday.clone();
		saturday.add(Calendar.DATE, 6);
		SimpleDateFormat monthDay = new SimpleDateFormat("MM-dd");
		assertEquals(monthDay.format(sunday.getTime()) + "  " + activity.getString(R.string.to) + "  "
				+ monthDay.format(saturday.getTime()), text(activity, R.id.stats_date_range));
		assertEquals("2800", text(activity, R.id.weekly_steps));
		// Energy is 0.07 per step; the expected text is formatted from the same float product so
		// the digits match.
		assertEquals(String.valueOf(0.07f * 2800), text(activity, R.id.weekly_energy));
		GraphView week = chart(activity, R.id.weekly_sleep_chart);
		assertEquals(activity.getString(R.string.sunday_short), week.getHorizontalLabels()[0]);
		assertEquals(activity.getString(R.string.saturday_short), week.getHorizontalLabels()[6]);
		// The week chart runs Sunday to Saturday, so index 0 holds 100 and index 6 holds 700.
		assertEquals(100, week.getSeries().get(0).getValues()[0].valueY, 0);
		assertEquals(700, week.getSeries().get(0).getValues()[6].valueY, 0);

		// The monthly page opens on the current month, which holds only the days after the month
		// end.
		assertEquals("" + afterMonthEnd, text(activity, R.id.steps_content));
		click(activity, R.id.date_previous, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM").format(lastDay.getTime()), text(activity, R.id.date_month_year));
		assertEquals("" + beforeMonthEnd, text(activity, R.id.steps_content));
		GraphView month = chart(activity, R.id.container_graph);
		int days = lastDay.get(Calendar.DAY_OF_MONTH);
		// There is one label per day of the previous month.
		assertEquals(days, month.getHorizontalLabels().length);
		// The last day sits at position DAY_OF_WEEK in the stored week, so it got 100 ×
		// DAY_OF_WEEK steps.
		assertEquals(100 * (lastDay.get(Calendar.DAY_OF_WEEK)), month.getSeries().get(0).getValues()[days - 1].valueY, 0);
		// Moving forward again restores the current month's total.
		click(activity, R.id.date_next, 1);
		assertEquals("" + afterMonthEnd, text(activity, R.id.steps_content));
	}
}
