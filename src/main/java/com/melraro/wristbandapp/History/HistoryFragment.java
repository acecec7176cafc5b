/*
 * Lists past daily records, newest first, in a pull-down list; tapping a day opens a
 * DetailFragment, and the report button starts ReportActivity. onResume loads the first 15 records
 * and binds a new adapter to the shared activities list; pulling to refresh or to load more posts
 * a task that reloads the list with five more records 1.5 seconds later. onPause clears the list
 * and the loaded count, so each resume starts again from 15. onActivityCreated fills the ad
 * container with one banner chosen by AppConfig, or hides it when there is no connection.
 */
package com.melraro.wristbandapp.History;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.widget.PullDownList.PullDownListView;
import com.melraro.widget.PullDownList.RefreshListener;
import com.melraro.wristbandapp.Database.ActivityData;
import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.HistoryActivity;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryFragment extends Fragment implements RefreshListener
{
    String logTag = "HistoryView";
    /**
     * Shared with HistoryAdapter and read by the load-more and refresh tasks; it is cleared and
     * refilled in place and never replaced.
     */
    List activities = new ArrayList();
    HistoryAdapter adapter;
    /**
     * Number of records now in activities; loadActivities uses it as the base for its next
     * request.
     */
    int loadedCount = 0;
    PullDownListView pullDownList;
    private ListView listView;
    private Handler handler = new Handler();
    private LinearLayout adContainer;
    private AdViewRTBView rtbAdView;

    private void clearActivities()
    {
        if(activities.size() != 0)
            activities.clear();
        loadedCount = 0;
    }

    /**
     * Reloads from scratch rather than appending: with 15 loaded and an amount of 5, it asks for
     * the 20 latest records before now. loadedCount is then set from what actually came back, so
     * if only 18 exist it becomes 18, and the next call asks for 23.
     */
    final void loadActivities(int amount)
    {
        int total = loadedCount + amount;

        if(activities.size() != 0)
            activities.clear();

        for(ActivityData data : (List<ActivityData>) ActivityRepository.getActivityObjectsBefore(new Date(),  total))
        {
            activities.add(data);
        }

        loadedCount = activities.size();
    }
    
    private void addRtbAd()
    {
        rtbAdView = new AdViewRTBView(this.getActivity(), AppConfig.AdView_BANNERID(),
        		0,
        		false);
        rtbAdView.setShowCloseBtn(false);
        rtbAdView.setOpenAnim(true);
        rtbAdView.setReFreshTime(10);
        rtbAdView.setOnAdViewListener(new KuaiyouAdListener(this));
    	if(adContainer != null)
    		adContainer.addView(rtbAdView);
    }
    
    private void addMogoAd()
    {
		AdsMogoLayout adsmogoLayout = 
			new AdsMogoLayout(this.getActivity(), AppConfig.Mogo_BANNERID());
		adsmogoLayout.setAdsMogoListener(new AdsMogoAdListener(this));
	
		if(adContainer != null)
		{
			RelativeLayout rlLayout = new RelativeLayout(this.getActivity());
			rlLayout.addView(adsmogoLayout,
		    		new RelativeLayout.LayoutParams(
		    			RelativeLayout.LayoutParams.FILL_PARENT,
		    			RelativeLayout.LayoutParams.FILL_PARENT)
		    		);
			adContainer.addView(rlLayout);
		}
    }
    
    
    /**
     * Adds to adContainer directly, so it relies on prepareScrollView having found the container
     * first.
     */
    public void addBaidAdView()
    {
        AdView adView;
        adView = new AdView(this.getActivity());
        AdView.setAppSid(this.getActivity(), AppConfig.Baidu_BANNERID());
        AdView.setAppSec(this.getActivity(), AppConfig.Baidu_BANNERID());
        adView.setListener(new BaiduAdListener(this));
        adContainer.addView(adView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(logTag, "onActivityCreated");
        // Ads are set up once per view creation here, while the list is rebuilt on every resume.
        prepareScrollView();
    }

    public void onClickHistoryListItem(int index)
    {
        DetailFragment history = new DetailFragment();
        ActivityData activity = (ActivityData)activities.get(index);
        history.setActivityData(activity);

        // The switch to the detail view is done through the host HistoryActivity's static
        // changeFragment.
        HistoryActivity.changeFragment(history);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(logTag, "onCreateView");
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onLoadMore() {
        // After 1.5 seconds, LoadMoreTask runs on this fragment's handler and then calls
        // onLoadMoreComplete on the list.
        handler.postDelayed(new LoadMoreTask(this), 1500L);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(logTag, "onPause");

        MobclickAgent.onPageEnd("HistoryView");
        // Resetting here makes the next onResume start again from 15 records.
        clearActivities();
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new RefreshTask(this), 1500L);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(logTag, "onResume");

        MobclickAgent.onPageStart("HistoryView");
        prepareListView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.v(logTag, "onStart");

        Button reportButton = (Button)getActivity().findViewById(R.id.reportButton);
        // The label is a glyph from the fontawesome font loaded from the app's assets, so it shows
        // as an icon only with that typeface set.
        reportButton.setText(getString(R.string.fa_bar_chart_o));
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
        reportButton.setTypeface(tf);
        reportButton.setOnClickListener(new ReportClickListener(this));
    }

    public void prepareListView()
    {
        pullDownList = (PullDownListView)getActivity().findViewById(R.id.pullDownList);
        // Registers this fragment for the list's refresh and load-more callbacks.
        pullDownList.setRefreshListioner(this);
        listView =  pullDownList.mListView;


        loadActivities(15);

        // A new adapter is built on each resume, but it wraps the same activities list.
        adapter = new HistoryAdapter(getActivity().getApplicationContext(), activities);

        // More records are assumed at first; LoadMoreTask turns this off once a load returns fewer
        // than five new records.
        pullDownList.setMore(true);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    //add advertisement
    public void prepareScrollView()
    {
        adContainer = (LinearLayout) getActivity().findViewById(R.id.AD_CONTAINER);
        
        if(!AdViewUtils.isConnectInternet(this.getActivity())) //无网络连接
        {
        	adContainer.setVisibility(View.GONE);
        	return;
        }
        
        // Config 0 hides the container, 1 adds a Baidu banner, 2 the AdViewRTBView banner, 3 an
        // AdsMogo banner, and any other value falls back to the AdViewRTBView banner.
        switch (AppConfig.getADConfig()) {
		case 0:
        	adContainer.setVisibility(View.GONE);
			break;
		case 1:
	        addBaidAdView();
			break;
		case 2:
	        addRtbAd();
			break;
		case 3:
	        addMogoAd();
			break;
		default:
			addRtbAd();
			break;
		}
    }

}
