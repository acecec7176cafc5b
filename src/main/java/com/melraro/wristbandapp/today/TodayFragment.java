/*
 * Fills the today screen from ActivityRepository: on each resume prepareView reads the row for the
 * current date, writes the totals into the inflated view_today layout and rebuilds the hourly bar
 * chart. The view must exist before prepareView runs, which holds because onResume follows
 * onCreateView. MobclickAgent page start and end are paired in onResume and onPause under the same
 * page name.
 */
package com.melraro.wristbandapp.today;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.Database.StepMetrics;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.UserConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Today's totals and hourly chart, read from ActivityRepository on every resume, so data stored
 * while another tab was shown appears when the tab comes back. A day with no row shows zeros.
 */
public class TodayFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_today, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The date is taken afresh at each resume, so a screen left open past midnight moves to
		// the new day when it returns.
		prepareView(new Date());
		MobclickAgent.onPageStart("TodayView");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TodayView");
	}

	private void prepareView(Date today) {
		ActivityData activity = ActivityRepository.getActivityByDate(today);
		int steps = activity == null ? 0 : activity.steps_today;
		float sleepRate = activity == null ? 0f : activity.sleep_rate;
		int sleepHours = activity == null ? 0 : activity.sleep_hours;

		setText(R.id.today_title, new SimpleDateFormat("yyyy - MM - dd").format(today));
		setText(R.id.today_textStepNum, steps + "");
		// Unit 0 is metric; the distance itself comes from StepMetrics as History shows it.
		float distance = StepMetrics.getDistanceFromSteps(steps);
		if (UserConfig.getUserUnit() == 0) {
			setText(R.id.today_textDistance, getString(R.string.distance0));
			// Metric distance is truncated to a whole number, so 1234.9 shows "1234"; the other
			// unit keeps one rounded decimal.
			setText(R.id.today_textDistanceNum, ((int) distance) + "");
		} else {
			setText(R.id.today_textDistance, getString(R.string.distance1));
			setText(R.id.today_textDistanceNum, String.format("%.1f", distance));
		}
		setText(R.id.today_textEnergyNum, String.format("%.0f", StepMetrics.getEnergyFromSteps(steps)));
		// Zero sleep hours shows a bare "0" whatever the rate; otherwise the rounded rate is
		// followed by the label StepMetrics.rateSleep gives for it.
		setText(R.id.today_textSleepNum, sleepHours == 0 ? "0"
				: String.format("%.0f", sleepRate) + " " + StepMetrics.rateSleep(sleepRate));
		setText(R.id.today_textSleeptimeNum, sleepHours + "");
		drawChart(ActivityRepository.getActivityArrayByDate(today));
	}

	/**
	 * Each call looks the view up again and needs getView() to be non-null, so it works only while
	 * the fragment's view exists.
	 */
	private void setText(int id, String text) {
		((TextView) getView().findViewById(id)).setText(text);
	}

	/**
	 * One bar per hour: steps in one series, the sleep rate (the value above 65280) in the other.
	 */
	private void drawChart(ArrayList<Integer> hours) {
		GraphViewData[] stepData = new GraphViewData[24];
		GraphViewData[] sleepData = new GraphViewData[24];
		String[] labels = new String[24];
		for (int i = 0; i < 24; i++) {
			// An empty list gives 24 empty hours; a non-empty one is read at indexes 0 to 23, so
			// it must hold at least 24 values. For example 500 is 500 steps and no sleep, 65300 is
			// no steps and a sleep rate of 20, and exactly 65280 puts 0 in both.
			int val = hours.isEmpty() ? 0 : hours.get(i);
			stepData[i] = new GraphViewData(i, val < 65280 ? val : 0);
			sleepData[i] = new GraphViewData(i, val < 65280 ? 0 : val - 65280);
			labels[i] = i + "";
		}
		GraphViewSeries.GraphViewSeriesStyle stepStyle = new GraphViewSeries.GraphViewSeriesStyle();
		stepStyle.color = Color.rgb(255, 99, 71);
		GraphViewSeries.GraphViewSeriesStyle sleepStyle = new GraphViewSeries.GraphViewSeriesStyle();
		sleepStyle.color = Color.rgb(140, 93, 228);

		GraphView chart = new BarGraphView(getActivity(), "");
		chart.addSeries(new GraphViewSeries(getString(R.string.step), stepStyle, stepData));
		chart.addSeries(new GraphViewSeries(getString(R.string.sleeprate), sleepStyle, sleepData));
		chart.setHorizontalLabels(labels);
		chart.setShowLegend(true);
		chart.setLegendAlign(GraphView.LegendAlign.TOP);
		chart.setViewPort(0, 24);
		chart.getGraphViewStyle().setGridColor(Color.GRAY);
		chart.getGraphViewStyle().setHorizontalLabelsColor(Color.DKGRAY);

		LinearLayout container = (LinearLayout) getView().findViewById(R.id.today_DataChart);
		// A new chart is built at every resume; clearing the container first keeps only one on
		// screen.
		container.removeAllViews();
		container.addView(chart);
	}
}
