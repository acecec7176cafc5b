/*
 * Drives the history screen through Robolectric: days are written straight into
 * ActivityRepository, HistoryActivity is built, and the main looper is advanced in simulated time
 * so list loads, pulls and fragment switches complete. The list is a PullDownListView whose inner
 * ListView holds one header row, one footer row and a row per loaded day. Tests count those rows,
 * click a row to open the day detail, and check its numbers and chart. ReportActivityTest reuses
 * the static helpers and the setup.
 */
package com.melraro.wristbandapp.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.kuaiyou.adrtb.AdViewRTBView;
import com.jjoe64.graphview.GraphView;
import com.melraro.widget.PullDownList.PullDownListView;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.HistoryActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

	@Before
	public void setUp() {
		// The app starts at the splash, which loads the online config (a Kuaiyou banner).
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Two simulated seconds let the splash's startup work finish before any history screen is
		// built.
		idle(2000);
	}

	/**
	 * Keeps the current time of day; only the date moves back.
	 */
	static Date daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -days);
		return day.getTime();
	}

	/** Stores one day through the repository: the steps at 10:00, one sleep hour at 02:00. */
	static void storeDay(Date day, int steps, int sleepRate) {
		// Builds the 24 hourly values addActivity expects: steps at hour 10, 65280 plus the rate
		// at hour 2 for sleep, and zero elsewhere.
		ArrayList<Integer> hours = new ArrayList<Integer>();
		for (int h = 0; h < 24; h++) {
			hours.add(h == 10 ? steps : h == 2 ? 65280 + sleepRate : 0);
		}
		ActivityRepository.addActivity(day, hours);
	}

	static void idle(long millis) {
		// Runs the main-looper tasks due within the given simulated time; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private HistoryActivity openHistory() {
		// setup() drives create, start and resume; the short idle lets the first page of days
		// load.
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		idle(100);
		return activity;
	}

	private static void scrollToEnd(PullDownListView list) {
		// down to the last day's row, laid out at once; the footer below it is not selectable
		ListView rows = list.mListView;
		// getCount() - 1 is the footer, so count - 2 is the last day row.
		rows.setSelection(rows.getCount() - 2);
		// Measuring and laying out at the current size applies the selection at once, so the
		// visible positions already reach the end when the scroll callback reads them.
		rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
		rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
		// An idle scroll state at the end asks for the next batch; 1500 ms of simulated time lets
		// it arrive.
		list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle(1500);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends a single-pointer event at x = 10 and the given y, with one timestamp for both down
		// and event time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	@Test
	public void browsesTheNewestDaysAndOpensOneDay() {
		// Day d stores 2000 + d steps, so each row's step count gives its age in days.
		for (int d = 0; d < 20; d++) {
			storeDay(daysAgo(d), 2000 + d, 50);
		}
		HistoryActivity activity = openHistory();
		// mListView is the plain ListView inside the pull-down wrapper, which holds the rows.
		ListView rows = ((PullDownListView) activity.findViewById(R.id.pullDownList)).mListView;

		// one header, the newest 15 days, one footer
		assertEquals(17, rows.getCount());
		// Position 1 is the first day row after the header, which is today.
		View newest = rows.getAdapter().getView(1, null, rows);
		assertEquals(new SimpleDateFormat("dd").format(daysAgo(0)), text(newest, R.id.dayText));
		assertEquals("2000", text(newest, R.id.step_number));
		// A sleep rate of 50 shows the normal sleep quality text, and 2000 steps give a two-star
		// rating.
		assertEquals("50", text(newest, R.id.sleep_rate));
		assertEquals(activity.getString(R.string.sleep_quality_normal), text(newest, R.id.sleep_text));
		assertEquals(2.0f, ((RatingBar) newest.findViewById(R.id.step_rating)).getRating(), 0.01f);
		// Position 15 is the 15th newest day, 14 days ago, so its steps are 2000 + 14 = 2014.
		assertEquals("2014", text(rows.getAdapter().getView(15, null, rows), R.id.step_number));
		assertTrue(((ViewGroup) activity.findViewById(R.id.AD_CONTAINER)).getChildAt(0) instanceof AdViewRTBView);

		// Row 2 is yesterday; clicking it replaces the list with that day's detail.
		rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
		idle(500);
		assertEquals(new SimpleDateFormat("yyyy - MM - dd").format(daysAgo(1)),
				text(activity.getWindow().getDecorView(), R.id.dateText));
		assertEquals("2001", ((TextView) activity.findViewById(R.id.stepText)).getText().toString());

		// Back returns to the list with the same 17 rows, so nothing was lost or loaded twice.
		activity.findViewById(R.id.backButton).performClick();
		idle(500);
		assertEquals(17, ((PullDownListView) activity.findViewById(R.id.pullDownList)).mListView.getCount());
	}

	@Test
	public void loadsMoreUntilABatchComesBackShortAndPullingDownReloads() {
		// All 22 days hold equal values, because only row counts matter here.
		for (int d = 0; d < 22; d++) {
			storeDay(daysAgo(d), 1000, 0);
		}
		HistoryActivity activity = openHistory();
		PullDownListView list = (PullDownListView) activity.findViewById(R.id.pullDownList);

		// The first scroll turns 15 loaded days into 20.
		scrollToEnd(list);
		assertEquals(20 + 2, list.mListView.getCount());
		// The second scroll asks for up to 25 and gets the remaining 22.
		scrollToEnd(list);
		assertEquals(22 + 2, list.mListView.getCount());

		// 22 of 25 came back: the end is reached and a day stored now is not loaded by scrolling
		storeDay(daysAgo(40), 1000, 0);
		// A batch that came back short marks the end, so this scroll loads nothing even though a
		// 23rd day now exists.
		scrollToEnd(list);
		assertEquals(22 + 2, list.mListView.getCount());

		// Back at the top, a move of 390 px from the first touch counts as a full pull, and the
		// reload picks up all 23 days.
		list.mListView.smoothScrollToPosition(0);
		idle(2000);
		touch(list.mListView, MotionEvent.ACTION_DOWN, 10);
		touch(list.mListView, MotionEvent.ACTION_MOVE, 20);
		touch(list.mListView, MotionEvent.ACTION_MOVE, 400);
		touch(list.mListView, MotionEvent.ACTION_UP, 400);
		idle(1500);
		assertEquals(23 + 2, list.mListView.getCount());
	}

	@Test
	public void aShortPullDoesNotReload() {
		storeDay(daysAgo(0), 1000, 0);
		HistoryActivity activity = openHistory();
		PullDownListView list = (PullDownListView) activity.findViewById(R.id.pullDownList);
		// This day is stored after the list loaded, so only a reload could show it.
		storeDay(daysAgo(1), 1000, 0);

		// A 30 px pull stays under the reload distance, so the list keeps its single day.
		touch(list.mListView, MotionEvent.ACTION_DOWN, 10);
		touch(list.mListView, MotionEvent.ACTION_MOVE, 40);
		touch(list.mListView, MotionEvent.ACTION_UP, 40);
		idle(1500);
		assertEquals(1 + 2, list.mListView.getCount());
	}

	@Test
	public void hidesTheBannerWhenNoAdIsConfigured() {
		// Writes AD = 0 straight into the App_Config preferences that AppConfig reads, before
		// history is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("App_Config", Context.MODE_MULTI_PROCESS)
				.edit().putInt("AD", 0).commit();
		HistoryActivity activity = openHistory();

		assertEquals(View.GONE, activity.findViewById(R.id.AD_CONTAINER).getVisibility());
	}

	@Test
	public void detailSplitsTheHoursIntoActiveAndDeepSleep() {
		ArrayList<Integer> hours = new ArrayList<Integer>();
		for (int h = 0; h < 24; h++) {
			// Hours 0 to 5 are sleep at rate 80, hours 6 to 18 hold 100 steps each (13 × 100 =
			// 1300), and hours 19 to 23 are empty.
			hours.add(h < 6 ? 65280 + 80 : h < 19 ? 100 : 0);
		}
		ActivityRepository.addActivity(daysAgo(0), hours);
		HistoryActivity activity = openHistory();
		ListView rows = ((PullDownListView) activity.findViewById(R.id.pullDownList)).mListView;
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		idle(500);

		assertEquals("1300", text(activity.getWindow().getDecorView(), R.id.stepText));
		assertEquals("841", ((TextView) activity.findViewById(R.id.distance_text)).getText().toString());
		assertEquals(activity.getString(R.string.KM), ((TextView) activity.findViewById(R.id.distance_unit)).getText().toString());
		// 91 is 1300 × 0.07, which matches the rate of 70 per 1000 steps that RulesTest expects
		// for sex 1.
		assertEquals("91", ((TextView) activity.findViewById(R.id.calTxt)).getText().toString());
		assertEquals("80", ((TextView) activity.findViewById(R.id.sleepRate)).getText().toString());
		// Six sleep hours at rate 80 show a score of 4.8.
		assertEquals("6", ((TextView) activity.findViewById(R.id.sleepHour)).getText().toString());
		assertEquals("4.8", ((TextView) activity.findViewById(R.id.sleepScore)).getText().toString());
		GraphView chart = (GraphView) ((LinearLayout) activity.findViewById(R.id.stepChart)).getChildAt(0);
		assertEquals(24, chart.getHorizontalLabels().length);
		// Series 0 holds each hour's steps and series 1 its sleep rate: hour 2 is sleep only, hour
		// 10 steps only.
		assertEquals(0, chart.getSeries().get(0).getValues()[2].valueY, 0);
		assertEquals(80, chart.getSeries().get(1).getValues()[2].valueY, 0);
		assertEquals(100, chart.getSeries().get(0).getValues()[10].valueY, 0);
		assertEquals(0, chart.getSeries().get(1).getValues()[10].valueY, 0);
	}
}
