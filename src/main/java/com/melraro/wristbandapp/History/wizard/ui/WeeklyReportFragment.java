/*
 * Shows one week of activity records as totals and a bar chart, and lets the user page from week
 * to week. onCreateView takes the current date, sets weekStart and weekEnd to the Sunday and
 * Saturday around it, loads that week's ActivityData list and renders it. The two week listeners
 * shift both dates by seven days and repeat the load and render. updateViews and drawChart read
 * the shared activities and startsWeekWithData fields, so loadActivities must run before either of
 * them.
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
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.Database.StepMetrics;
import com.melraro.wristbandapp.History.wizard.model.InfoPage;
import com.melraro.wristbandapp.config.UserConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeeklyReportFragment extends Fragment {
	/**
	 * The Activity we are hosted by, must implement PageCallbacks
	 */
	private PageCallbacks callbacks;
    private Button prevWeekButton;
	private Button nextWeekButton;
    private TextView dateRangeText;
    private TextView unitLabel;
    private TextView stepsText;
    private TextView distanceText;
    private TextView energyText;
	private LinearLayout chartContainer;
    /**
     * The Sunday and Saturday that bound the shown week, each keeping the time of day of the date
     * they were computed from; formatWeekRange sets both.
     */
    private Date weekStart;
	private Date weekEnd;
    /**
     * ActivityData records for the shown week; each loadActivities call replaces the list.
     */
    private List activities;
    private boolean startsWeekWithData;
    public InfoPage mPage;
    private String weekKey;
	private String logTag = "WeeklyReportView";

	/**
	 * Sets weekStart and weekEnd as a side effect and returns the label. Calendar numbers Sunday 1
	 * to Saturday 7, so a Wednesday (4) gives weekStart = date minus 3 days and weekEnd = date
	 * plus 3 days, and the week always runs Sunday to Saturday.
	 */
	private String formatWeekRange(final Date date){
        long dayMillis = 86400000L;
        int dayOfWeek = getDayOfWeek(date);
        long weekStartLong = date.getTime() - (dayOfWeek - 1) * dayMillis;
        long weekEndLong = date.getTime() + (7 - dayOfWeek) * dayMillis;
        weekStart = new Date(weekStartLong);
        weekEnd = new Date(weekEndLong);

        // Each half carries its own spacing, so the result reads "MM-dd  <to>  MM-dd" with the
        // localized R.string.to in the middle.
        String line1 = new SimpleDateFormat("MM-dd  ", Locale.getDefault()).format(weekStart);
        String line2 = new SimpleDateFormat("  MM-dd", Locale.getDefault()).format(weekEnd);
        return line1+this.getString(R.string.to)+line2;
    }

	/**
	 * Moves both ends back 604800000 ms (seven days), then reloads and redraws; updateViews must
	 * come after loadActivities because it reads the new records.
	 */
	final void showPreviousWeek(){
		weekStart = new Date((long)this.weekStart.getTime() - 604800000L);
		weekEnd = new Date((long)this.weekEnd.getTime() - 604800000L);
        loadActivities(weekStart, weekEnd);
		updateViews();
	}

	private void loadActivities(final Date start, final Date end) {
        // The repository gets the end date first and the start date second; its result replaces
        // the previous week's records.
        activities = ActivityRepository.getActivityObjects(end, start);
        // startsWeekWithData decides how drawChart lines records up with the bars. It is true when there
        // are no records or the first record falls on DAY_OF_WEEK 1.
        if(this.activities.size()==0){
            startsWeekWithData = true;
        } else if(getDayOfWeek(((ActivityData)activities.get(0)).date)==1) {
            startsWeekWithData = true;
        } else {
            startsWeekWithData = false;
        }

	}

    /**
     * Uses the default time zone and locale; returns 1 for Sunday through 7 for Saturday, which
     * formatWeekRange and loadActivities both depend on.
     */
    private int getDayOfWeek(final Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

	/**
	 * Mirror of showPreviousWeek: both ends move forward seven days before the reload and redraw.
	 */
	final void showNextWeek(){
        long nowWeekStart = (long)this.weekStart.getTime() + 604800000L;
		weekStart = new Date(nowWeekStart);
        long nowWeekEnd = (long)this.weekEnd.getTime() + 604800000L;
        weekEnd = new Date(nowWeekEnd);
		loadActivities(weekStart, weekEnd);
		updateViews();
	}

	/**
	 * Refreshes the date label by re-running formatWeekRange on weekStart, which recomputes both
	 * week ends, then the unit label, the three totals and finally the chart.
	 */
	private void updateViews(){
        this.dateRangeText.setText(formatWeekRange(weekStart));
        int activityCount = this.activities.size();
        // With no records the totals show a literal "0" and the chart is still redrawn, so the
        // previous week's bars do not stay on screen.
        if(activityCount==0){
            if (UserConfig.getUserUnit() == 0) {// 千米
                unitLabel.setText(getString(R.string.daily_quantities_kilometers));
            } else {// 英里
                unitLabel.setText(getString(R.string.daily_quantities_miles));
            }
            stepsText.setText("0");
            distanceText.setText("0");
            energyText.setText("0");
            drawChart();
            return;
        }
        int totalSteps = 0;
        // The weekly total is the sum of each record's steps_today; distance and energy are both
        // derived from this one total.
        for(int i=0; i<this.activities.size(); i++){
            totalSteps = totalSteps + ((ActivityData)this.activities.get(i)).steps_today;
        }
        stepsText.setText("" + totalSteps);
        if (UserConfig.getUserUnit() == 0) {// 千米
            unitLabel.setText(getString(R.string.daily_quantities_kilometers));
            // The kilometre branch casts to int and so truncates (2.7 shows as "2"). The mile
            // branch keeps one decimal in the default locale's format (2.7 shows as "2.7"). Both
            // branches take the same getDistanceFromSteps value.
            int distance = (int)StepMetrics.getDistanceFromSteps(totalSteps);
            distanceText.setText("" + distance);
        } else {// 英里
            unitLabel.setText(getString(R.string.daily_quantities_miles));
            String distance = String.format("%.1f", StepMetrics.getDistanceFromSteps(totalSteps));
            distanceText.setText(""+distance);
        }
        energyText.setText("" + StepMetrics.getEnergyFromSteps(totalSteps));
        drawChart();
	}

	/**
	 * The key stored under "week" is what onCreate reads back, so the host should build the
	 * fragment through this factory and not through the bare constructor.
	 */
	public static WeeklyReportFragment create(String key){
		Bundle args = new Bundle();
		args.putString("week", key);
		WeeklyReportFragment fragment = new WeeklyReportFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds a new bar chart of seven slots, labelled Sunday to Saturday, and replaces the
	 * container's contents. It reads startsWeekWithData and activities, so loadActivities must run first.
	 */
	private void drawChart(){
        GraphViewData[] stepData = new GraphViewData[7];
        GraphViewData[] sleepData = new GraphViewData[7];
        String[] weekText = new String[7];
        List steps = new ArrayList();
        List sleeps = new ArrayList();
        // When startsWeekWithData is true, records fill the slots from 0 and zeros pad the end.
        // Otherwise records are right-aligned: 3 records put zeros in slots 0 to 3 and records 0,
        // 1, 2 in slots 4, 5, 6. With more than seven records, the first branch shows the first
        // seven and the second branch the last seven.
        for(int i=0; i<7; i++){
            if(this.startsWeekWithData==true){
                if(i<this.activities.size()){
                    steps.add(((ActivityData)this.activities.get(i)).steps_today);
                    sleeps.add(((ActivityData)this.activities.get(i)).sleep_rate);
                } else {
                    steps.add(0);
                    // Padding is boxed as Float because the second loop casts every sleeps entry
                    // to Float; a plain 0 would box to Integer and throw ClassCastException there.
                    sleeps.add((float)0);
                }
            } else {
                if(i<7 - this.activities.size()){
                    steps.add(0);
                    sleeps.add((float)0);
                } else {
                    steps.add(((ActivityData)this.activities.get(i - 7 + this.activities.size())).steps_today);
                    sleeps.add(((ActivityData)this.activities.get(i - 7 + this.activities.size())).sleep_rate);
                }
            }
        }
        for(int j = 0; j < 7; j++){
            stepData[j] = new GraphViewData(j, (Integer)steps.get(j));
            sleepData[j] = new GraphViewData(j, (Float)sleeps.get(j) * 1f);
            // Slot 0 is the Sunday that starts the week, so slot j takes day case (j + 6) % 7.
            switch((j + 6) % 7){
                case 0:
                    weekText[j] = this.getString(R.string.monday_short);
                    break;
                case 1:
                    weekText[j] = this.getString(R.string.tuesday_short);
                    break;
                case 2:
                    weekText[j] = this.getString(R.string.wednesday_short);
                    break;
                case 3:
                    weekText[j] = this.getString(R.string.thursday_short);
                    break;
                case 4:
                    weekText[j] = this.getString(R.string.friday_short);
                    break;
                case 5:
                    weekText[j] = this.getString(R.string.saturday_short);
                    break;
                case 6:
                    weekText[j] = this.getString(R.string.sunday_short);
                    break;
                default:
                    break;
            }
        }
		GraphViewSeries.GraphViewSeriesStyle stepStyle = new GraphViewSeries.GraphViewSeriesStyle();
		stepStyle.color = Color.rgb(255, 99, 71);
		GraphViewSeries.GraphViewSeriesStyle sleepStyle = new GraphViewSeries.GraphViewSeriesStyle();
		sleepStyle.color = Color.rgb(140, 93, 228);
		GraphViewSeries stepSeries = new GraphViewSeries(this.getString(R.string.steps), stepStyle, stepData);
		GraphViewSeries sleepSeries = new GraphViewSeries(this.getString(R.string.sleep), sleepStyle, sleepData);
		GraphView chart = new BarGraphView(this.getActivity(), "");
		chart.addSeries(stepSeries);
		chart.addSeries(sleepSeries);
		chart.setHorizontalLabels(weekText);
		chart.setLegendAlign(GraphView.LegendAlign.TOP);
		chart.setShowLegend(true);
		chart.setViewPort(0, 7);
		chart.getGraphViewStyle().setGridColor(Color.GRAY);
		chart.getGraphViewStyle().setHorizontalLabelsColor(Color.DKGRAY);
		chart.getGraphViewStyle().setVerticalLabelsColor(Color.RED);
		chart.getGraphViewStyle().setTextSize(16);
	    Paint.Align alignment = Paint.Align.CENTER;
    	chart.getGraphViewStyle().setVerticalLabelsAlign(alignment);
        // Clearing the container before adding keeps exactly one chart in it across repeated
        // updateViews calls.
        this.chartContainer.removeAllViewsInLayout();
	    this.chartContainer.removeAllViews();
		this.chartContainer.addView(chart);
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		if(!(activity instanceof PageCallbacks))
			throw new ClassCastException("Activity must implement PageFragmentCallbacks");
		this.callbacks = (PageCallbacks)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// getArguments() is null for a fragment not built through create, and this line would then
		// throw; onAttach has already set callbacks, which is used next.
		this.weekKey = this.getArguments().getString("week");
		this.mPage = (InfoPage)this.callbacks.onGetPage(this.weekKey);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.v(logTag, "onCreateView");
		View view = inflater.inflate(R.layout.fragment_history_week, container, false);
		((TextView)view.findViewById(android.R.id.title)).setText(this.mPage.getTitle());
		Typeface font = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
		this.prevWeekButton = (Button)view.findViewById(R.id.prev_week);
		this.prevWeekButton.setText(this.getString(R.string.prevweek_prompt));
		this.prevWeekButton.setTypeface(font);
		this.prevWeekButton.setOnClickListener(new PreviousWeekClickListener(this));
        this.nextWeekButton = (Button)view.findViewById(R.id.next_week);
        this.nextWeekButton.setText(this.getString(R.string.nextweek_prompt));
        this.nextWeekButton.setTypeface(font);
        this.nextWeekButton.setOnClickListener(new NextWeekClickListener(this));
        Date d = new Date();
        // Computes weekStart and weekEnd for the current week
        this.formatWeekRange(d);
        this.dateRangeText = (TextView)view.findViewById(R.id.stats_date_range);
        this.unitLabel = (TextView)view.findViewById(R.id.weekly_units);
        this.stepsText = (TextView)view.findViewById(R.id.weekly_steps);
        this.distanceText = (TextView)view.findViewById(R.id.weekly_distance);
        this.energyText = (TextView)view.findViewById(R.id.weekly_energy);
		this.chartContainer = (LinearLayout)view.findViewById(R.id.weekly_sleep_chart);
        loadActivities(weekStart, weekEnd);
        updateViews();
		return view;
	}
	
	@Override
	public void onDetach(){
		super.onDetach();
		this.callbacks = null;
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Log.v(logTag, "onResume");
        // Re-renders the records already held in activities without reloading them; records change
        // only on a week change or when the view is created again.
        this.updateViews();
		MobclickAgent.onPageStart(logTag);
	}

	@Override
	public void onStart(){
		super.onStart();
		Log.v(logTag, "onStart");
	}

	@Override
	public void setMenuVisibility(boolean menuVisible){
		super.setMenuVisibility(menuVisible);
	}
}
