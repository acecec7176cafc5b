/*
 * Shows one calendar month of activity records: totals for steps, distance and energy, plus a bar
 * graph of daily steps and sleep rate. updateMonthRange sets startDate and endDate to the first
 * and last day of the month that contains a given date. loadActivities then fetches records for
 * that range, and refreshViews fills the text views and redraws the graph. The previous and next
 * buttons step one day outside the current range and repeat those three calls. The host activity
 * must implement PageCallbacks so onCreate can look up the MonthPage by the key given to create.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphView.LegendAlign;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.Database.StepMetrics;
import com.melraro.wristbandapp.config.UserConfig;
import com.melraro.wristbandapp.History.wizard.model.MonthPage;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class MonthlyViewFragment extends Fragment {
	/**
	 * Argument name under which create stores the page key and onCreate reads it back.
	 */
	private static final String ARG_KEY = "month";
	private PageCallbacks callbacks;
	private String monthKey;
	public MonthPage mPage;
	private String logTag = "MonthlyView";
	private TextView unitLabel;
	private TextView distanceText;
	private TextView stepsText;
	private TextView energyText;
	private LinearLayout graphContainer;
	/**
	 * ActivityData records for the shown month. refreshViews and drawGraph read this list, and
	 * onResume redraws from it without querying again.
	 */
	private List activities;
	/**
	 * First and last day of the shown month. Both keep the time of day of the date last passed to
	 * updateMonthRange.
	 */
	private Date startDate;
	private Date endDate;
	private TextView monthLabel;
	private Button previousButton;
	private Button nextButton;
	// true when the loaded data begins on the first day of the month (or is empty)
	private boolean startsMonthWithData;

	/**
	 * Sets the day to 1 in the date's month, then rolls the day field back one step. roll wraps
	 * within the month instead of moving to the previous one, so day 1 becomes the last day, e.g.
	 * 29 for February 2024.
	 */
	private int daysInMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTime(date);
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				1);
		calendar.roll(Calendar.DATE, false);
		return calendar.get(Calendar.DATE);
	}

	final void showPreviousMonth() {
		// One day before the first of the month falls in the previous month, e.g. 1 March becomes
		// 28 or 29 February, which updateMonthRange then widens to that whole month.
		long startmillis = startDate.getTime() - 1000l * 24l * 60l * 60l;
		Date previousDate = new Date(startmillis);
		updateMonthRange(previousDate);
		loadActivities(startDate, endDate);
		refreshViews();
	}

	private void loadActivities(Date startDate, Date endDate) {
		activities = ActivityRepository.getActivityObjects(endDate, startDate);
		// With no records, or a first record dated day 1, drawGraph lays records out from day 1;
		// otherwise it aligns them to the end of the month.
		if (activities.size() == 0)
			startsMonthWithData = true;
		else if (dayOfMonth(((ActivityData) activities.get(0)).date) == 1)
			startsMonthWithData = true;
		else
			startsMonthWithData = false;
	}

	private int dayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTime(date);
		return calendar.get(Calendar.DATE);
	}

	final void showNextMonth() {
		// One day after the last day is the first of the next month.
		long startmillis = endDate.getTime() + 1000l * 24l * 60l * 60l;
		Date nextDate = new Date(startmillis);
		updateMonthRange(nextDate);
		loadActivities(startDate, endDate);
		refreshViews();
	}

	private String updateMonthRange(Date date) {
		int totalDays = daysInMonth(date);
		int dayOfMonth = dayOfMonth(date);
		// e.g. for the 15th of a 30-day month, the start moves back 14 days to the 1st and the end
		// moves forward 15 days to the 30th, both at the same clock time.
		long startmillis = date.getTime() - (dayOfMonth - 1) * 1000l * 24l * 60l
				* 60l;
		long endmillis = (totalDays - dayOfMonth) * 1000l * 24l * 60l * 60l
				+ date.getTime();
		startDate = new Date(startmillis);
		endDate = new Date(endmillis);
		Log.i("aa", "month1=" + startDate);
		Log.i("aa", "month31=" + endDate);
		// The return value is the month label; callers that only need the range ignore it.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM",
				Locale.getDefault());
		return simpleDateFormat.format(startDate);
	}

	private void refreshViews() {
		// startDate is already the first day, so this recomputes the same range and only yields
		// the "yyyy-MM" label. monthLabel must already be bound, which onCreateView does before
		// the first call.
		monthLabel.setText(updateMonthRange(startDate));
		if (activities.size() != 0) {
			int totalSteps = 0;
			// Sums steps over every record in the range.
			for (int i = 0; i < activities.size(); i++)
				totalSteps += ((ActivityData) activities.get(i)).steps_today;

			stepsText.setText((new StringBuilder()).append(totalSteps)
					.toString());
			// Unit 0 shows the km label with the distance truncated to a whole number. Any other
			// value shows the miles label with the same getDistanceFromSteps result rounded to one
			// decimal, e.g. 3.16 becomes "3.2", in the default locale's format.
			if (UserConfig.getUserUnit() == 0) {
				unitLabel.setText(getString(R.string.user_settings_unit_km));
				int distance = (int) StepMetrics
						.getDistanceFromSteps(totalSteps);
				distanceText.setText((new StringBuilder()).append(distance)
						.toString());
			} else {
				unitLabel.setText(getString(R.string.user_settings_unit_miles));
				String distanceString = String.format("%.1f",
						Float.valueOf(StepMetrics.getDistanceFromSteps(totalSteps)));
				distanceText.setText((new StringBuilder()).append(distanceString)
						.toString());
			}
			energyText.setText((new StringBuilder()).append(
					StepMetrics.getEnergyFromSteps(totalSteps)).toString());
			drawGraph();
			return;
		}
		// With no records, every total shows 0, and drawGraph still runs and plots a zero for each
		// day.
		if (UserConfig.getUserUnit() == 0)
			unitLabel.setText(getString(R.string.user_settings_unit_km));
		else
			unitLabel.setText(getString(R.string.user_settings_unit_miles));
		stepsText.setText("0");
		distanceText.setText("0");
		energyText.setText("0");
		drawGraph();
	}

	/**
	 * The page key travels in the arguments bundle, so onCreate can find the page again after the
	 * fragment is recreated.
	 */
	public static MonthlyViewFragment create(String monthKey) {
		Bundle args = new Bundle();
		args.putString(ARG_KEY, monthKey);
		MonthlyViewFragment fragment = new MonthlyViewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void drawGraph() {
		int totalDays = daysInMonth(startDate);
		GraphViewData stepData[] = new GraphViewData[totalDays];
		GraphViewData sleepRateData[] = new GraphViewData[totalDays];
		String horizontalLabels[] = new String[totalDays];
		// Records are placed by their position in the list, not by their dates, so they are taken
		// to cover consecutive days.
		ArrayList stepsList = new ArrayList();
		ArrayList sleepRateList = new ArrayList();
		int i = 0;
		for (; i < totalDays; i++)
			if (startsMonthWithData) {
				if (i < activities.size()) {
					stepsList.add(((ActivityData) activities.get(i)).steps_today);
					sleepRateList
							.add(((ActivityData) activities.get(i)).sleep_rate);
				} else {
					stepsList.add(Integer.valueOf(0));
					sleepRateList.add(Float.valueOf(0.0F));
				}
			} else if (i < totalDays - activities.size()) {
				stepsList.add(Integer.valueOf(0));
				sleepRateList.add(Float.valueOf(0.0F));
			} else {
				stepsList
						.add(((ActivityData) activities.get(i
								- (totalDays - activities.size()))).steps_today);
				sleepRateList
						.add(((ActivityData) activities.get(i
								- (totalDays - activities.size()))).sleep_rate);
			}

		i = 0;

		for (; i < totalDays; i++) {
			// These casts need steps_today to box to Integer and sleep_rate to Float when added
			// above. x values run from 0 to totalDays-1, while the labels read 1 to totalDays.
			stepData[i] = new GraphViewData(i, ((Integer) stepsList.get(i))
					.intValue());
			sleepRateData[i] = new GraphViewData(i,
					1.0F * ((Float) sleepRateList.get(i)));
			horizontalLabels[i] = (new StringBuilder()).append(i + 1)
					.toString();
		}

		GraphViewSeriesStyle stepStyle = new GraphViewSeriesStyle();
		stepStyle.color = Color.rgb(255, 99, 71);
		GraphViewSeriesStyle sleepStyle = new GraphViewSeriesStyle();
		sleepStyle.color = Color.rgb(140, 93, 228);
		GraphViewSeries stepSeries = new GraphViewSeries(
				getString(R.string.user_data_steps_daily), stepStyle, stepData);
		GraphViewSeries sleepRateSeries = new GraphViewSeries(
				getString(R.string.user_data_sleeping_rate), sleepStyle,
				sleepRateData);
		BarGraphView graphView = new BarGraphView(getActivity(), "");
		graphView.addSeries(stepSeries);
		graphView.addSeries(sleepRateSeries);
		graphView.setHorizontalLabels(horizontalLabels);
		graphView.setLegendAlign(LegendAlign.TOP);
		graphView.setShowLegend(true);
		// The viewport spans every day of the month.
		graphView.setViewPort(0.0D, totalDays);
		graphView.getGraphViewStyle().setGridColor(-7829368);
		graphView.getGraphViewStyle().setHorizontalLabelsColor(
				0xFF444444);
		graphView.getGraphViewStyle().setVerticalLabelsColor(-65536);
		graphView.getGraphViewStyle().setTextSize(16.0F);
		graphView.getGraphViewStyle().setVerticalLabelsAlign(
				Paint.Align.CENTER);
		// Removes the previous graph, so after each refresh the container holds only the newly
		// built one.
		graphContainer.removeAllViewsInLayout();
		graphContainer.removeAllViews();
		graphContainer.addView(graphView);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host must implement PageCallbacks; otherwise attaching fails with ClassCastException
		// before any page lookup.
		if (!(activity instanceof PageCallbacks)) {
			throw new ClassCastException(
					"Activity must implement PageFragmentCallbacks");
		}

		callbacks = (PageCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		monthKey = getArguments().getString(ARG_KEY);
		// The page registered under this key must be a MonthPage, or the cast throws.
		mPage = ((MonthPage) callbacks.onGetPage(monthKey));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v(logTag, "onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_page_monthly,
				container, false);
		((TextView) rootView.findViewById(android.R.id.title)).setText(mPage
				.getTitle());
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/fontawesome-webfont.ttf");

		// Get Previous Button
		previousButton = (Button) rootView.findViewById(R.id.date_previous);
		previousButton.setText(getString(R.string.icon_previous));
		previousButton.setTypeface(font);
		previousButton
				.setOnClickListener(new PreviousMonthClickListener(this));

		// Get Next Button
		nextButton = (Button) rootView.findViewById(R.id.date_next);
		nextButton.setText(getString(R.string.icon_next));
		nextButton.setTypeface(font);
		nextButton.setOnClickListener(new NextMonthClickListener(this));

		// Update View
		updateMonthRange(new Date());
		monthLabel = (TextView) rootView.findViewById(R.id.date_month_year);
		unitLabel = (TextView) rootView.findViewById(R.id.unit_subtitle);
		stepsText = (TextView) rootView.findViewById(R.id.steps_content);
		distanceText = (TextView) rootView.findViewById(R.id.distance_content);
		energyText = (TextView) rootView.findViewById(R.id.energy_content);
		graphContainer = (LinearLayout) rootView
				.findViewById(R.id.container_graph);
		// startDate and endDate now hold the current month and every view is bound, so loading and
		// refreshing can run.
		loadActivities(startDate, endDate);
		refreshViews();

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; onCreate, the only caller of onGetPage, runs after onAttach.
		callbacks = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page session that onResume opened under the same tag.
		MobclickAgent.onPageEnd(logTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(logTag, "onResume");
		// Redraws from the cached activities list and does not query the repository again.
		refreshViews();
		MobclickAgent.onPageStart(logTag);
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v(logTag, "onStart");
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}
}
