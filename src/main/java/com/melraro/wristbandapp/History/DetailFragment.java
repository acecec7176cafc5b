/*
 * Shows one day's record, handed in through setActivityData before the fragment is displayed: the
 * date, a summary of steps, distance, calories and sleep, and a 24-bar hourly chart. onStart wires
 * the back button found in the host activity's layout, and onResume redraws everything through
 * prepareView, so the view is rebuilt each time the fragment comes back to the foreground.
 * Distance units follow UserConfig, and the hourly values come from ActivityRepository for the
 * record's date. Page start and end are reported to the Umeng analytics agent in onResume and
 * onPause.
 */
package com.melraro.wristbandapp.History;

import android.graphics.Color;
import android.graphics.Paint;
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

public class DetailFragment extends Fragment {
    /**
     * Record being shown; it must be non-null by onResume, since showDate, fillSummary and
     * drawStepChart all read it.
     */
    public ActivityData detailActivity;
    private String logTag = "DetailView";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(logTag, "onCreateView");
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(logTag, "onResume");

        // Rebuilding here rather than in onCreateView keeps the text and the chart current when
        // the fragment is resumed after being hidden.
        prepareView();
        MobclickAgent.onPageStart("DetailView");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.v(logTag, "onStart");
        prepareData();

        // The back button is looked up in the activity's view tree, not in this fragment's own
        // inflated layout.
        Button backButton = (Button)getActivity().findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailView");
    }

    /**
     * Empty hook called from onStart; the record comes only from setActivityData.
     */
    public void prepareData() {}

    private void showDate()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy - MM - dd");
        String strDate = dateFormat.format(detailActivity.date);
        TextView dateText = (TextView) getActivity().findViewById(R.id.dateText);
        dateText.setText(strDate);

    }

    private void fillSummary()
    {
        TextView stepUnit = (TextView) getActivity().findViewById(R.id.distance_unit);
        TextView stepsText = (TextView) getActivity().findViewById(R.id.stepText);
        TextView distanceText = (TextView) getActivity().findViewById(R.id.distance_text);
        TextView calText = (TextView) getActivity().findViewById(R.id.calTxt);
        TextView sleepRateText = (TextView) getActivity().findViewById(R.id.sleepRate);
        TextView sleepHourText = (TextView) getActivity().findViewById(R.id.sleepHour);
        TextView sleepScoreText = (TextView) getActivity().findViewById(R.id.sleepScore);


        stepsText.setText(detailActivity.steps_today + "");

        // Unit 0 shows kilometres as a truncated whole number, and any other value shows miles
        // with one decimal, so a distance of 3.47 displays as 3 or as 3.5.
        int unit = UserConfig.getUserUnit();

        if(unit == 0)
        {
            stepUnit.setText(getString(R.string.KM));

            float distance = StepMetrics.getDistanceFromSteps(detailActivity.steps_today);
            distanceText.setText(((int)distance) + "");
        }
        else
        {
            stepUnit.setText(getString(R.string.MILE));

            float distance = StepMetrics.getDistanceFromSteps(detailActivity.steps_today);
            distanceText.setText(String.format("%.1f",distance) + "");
        }

        // Calories are truncated, not rounded, so 120.9 shows as 120.
        int cal = (int) StepMetrics.getEnergyFromSteps(detailActivity.steps_today);
        calText.setText(cal + "");

        sleepRateText.setText(String.format("%.0f", detailActivity.sleep_rate));
        sleepHourText.setText(detailActivity.sleep_hours+"");

        // The score scales hours by the sleep rate taken as a percentage: a rate of 80 with 7
        // hours gives 80 * 7 / 100 = 5.6, shown as "5.6".
        float score = (detailActivity.sleep_rate * detailActivity.sleep_hours/100);
        sleepScoreText.setText(String.format("%.1f", score));
    }

    private void drawStepChart()
    {
        GraphViewData[] data = new GraphViewData[24];
        GraphViewData[] deepData = new GraphViewData[24];
        String[] hour = new String[24];
        // The list is read at indexes 0 to 23 as Integers, so it must hold at least 24 entries,
        // one per hour.
        ArrayList activities = ActivityRepository.getActivityArrayByDate(detailActivity.date);

        for(int i = 0; i < 24; i++)
        {
            int val = (Integer)activities.get(i);
            // values from 65280 upward mark deep sleep
            if(val < 65280)
            {
                // Each hour goes into exactly one series, with the other set to zero: 65290 charts
                // 0 active and 10 deep, while 400 charts 400 active and 0 deep.
                data[i] = new GraphViewData(i, val);
                deepData[i] = new GraphViewData(i, 0);
            }
            else
            {
                data[i] = new GraphViewData(i, 0);
                deepData[i] = new GraphViewData(i, val-65280);
            }

            hour[i] = i + "";
        }

        GraphViewSeries.GraphViewSeriesStyle seriesStyle1 = new GraphViewSeries.GraphViewSeriesStyle();
        seriesStyle1.color = Color.rgb(255, 99, 71);


        GraphViewSeries.GraphViewSeriesStyle seriesStyle2 = new GraphViewSeries.GraphViewSeriesStyle();
        seriesStyle2.color = Color.rgb(140, 93, 228);


        GraphViewSeries stepSeries = new GraphViewSeries(getActivity().getString(R.string.active), seriesStyle1, data);
        GraphViewSeries deepSeries = new GraphViewSeries(getActivity().getString(R.string.deep), seriesStyle2, deepData);

        GraphView graphView = new BarGraphView(getActivity(), "");
        graphView.addSeries(stepSeries);
        graphView.addSeries(deepSeries);
        graphView.setHorizontalLabels(hour);
        LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.stepChart);
        // Clearing the container first keeps repeated onResume calls from leaving an old chart
        // beside the new one.
        layout.removeAllViewsInLayout();
        layout.removeAllViews();
        layout.addView(graphView);

        graphView.setLegendAlign(GraphView.LegendAlign.TOP);
        graphView.setShowLegend(true);

        // The viewport starts at x 0 and spans 24, so all the hourly bars fit on screen at once.
        graphView.setViewPort(0,24);
        graphView.getGraphViewStyle().setGridColor(Color.GRAY);
        graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.DKGRAY);
        graphView.getGraphViewStyle().setVerticalLabelsColor(Color.RED);
        graphView.getGraphViewStyle().setTextSize(16f);
        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);


    }

    /**
     * Each step reads only detailActivity and writes only its own views, so they don't depend on
     * one another's order.
     */
    public void prepareView()
    {
        showDate();

        fillSummary();

        drawStepChart();
    }

    public void setActivityData(ActivityData activityData)
    {
        detailActivity = activityData;
    }
}
