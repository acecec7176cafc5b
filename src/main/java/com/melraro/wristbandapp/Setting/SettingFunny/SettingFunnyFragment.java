/*
 * A settings page with a menu list built from menuTitleIds and an optional banner ad. onCreateView
 * inflates the layout, and onActivityCreated then fills the ad container and the list, looking
 * views up through the activity. While the fragment is resumed, a SettingFunnyReceiver copies band
 * data into the shared data field. onStart connects the back button to BackClickListener, which
 * pops this fragment. Taps on menu rows go to MenuItemClickListener, which decides on the row
 * position.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.Setting.MenuAdapter;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingFunnyFragment extends Fragment {

	private LinearLayout adContainer;
	private ListView listView;
	private MenuAdapter adapter;
	/**
	 * The list belongs to the fragment instance, not its view, so it survives view recreation, and
	 * prepareListView fills it only when it is empty.
	 */
	private ArrayList menuItems = new ArrayList();
	/**
	 * This order sets the row positions MenuItemClickListener switches on: index 0 is the camera
	 * row and index 1 the second row.
	 */
	static final Integer[] menuTitleIds = {
			2131231251,
			2131231252
	};
	/**
	 * Holds the last band payload; SettingFunnyReceiver overwrites it on each broadcast.
	 */
	byte[] data;
	  
	/**
	 * A single receiver instance lives as long as the fragment, so onPause unregisters the same
	 * object that onResume registered.
	 */
	private final BroadcastReceiver receiver = new SettingFunnyReceiver(SettingFunnyFragment.this);
	
	private void registerDataReceiver() {
		final IntentFilter filter = new IntentFilter();
	    filter.addAction("ACTION_DATA_AVAILABLE");
	    getActivity().registerReceiver(receiver, filter);
	}
	
	private void unregisterDataReceiver() {
		getActivity().unregisterReceiver(receiver);
	}

	private AdViewRTBView rtbAdView;
	private void addRtbAdView() {
		 
		rtbAdView = new AdViewRTBView(getActivity(),AppConfig.AdView_BANNERID(),0,false);
		rtbAdView.setShowCloseBtn(false);//是否显示广告关闭按钮
		rtbAdView.setOpenAnim(true);//是否动态出现广告:默认展现广告时是有动画效果的
		rtbAdView.setReFreshTime(10);//广告轮转时间:单位为秒
		rtbAdView.setOnAdViewListener(new RtbAdListener(SettingFunnyFragment.this));
		 
		// If the layout has no ad container, the RTB view is still built but never attached.
		if(adContainer != null){
			 
			adContainer.addView(rtbAdView);
			
		}
	}
	private void addMogoAdView() {
		
		AdsMogoLayout adsMogoLayout = new AdsMogoLayout(this.getActivity(), AppConfig.Mogo_BANNERID());
		 
		adsMogoLayout.setAdsMogoListener(new MogoAdListener(SettingFunnyFragment.this));
		
		// The Mogo layout is wrapped in a RelativeLayout and fills it before the wrapper goes into
		// the container.
		if ( adContainer != null) {
			
			RelativeLayout rlayout = new RelativeLayout(this.getActivity());
            rlayout.addView(adsMogoLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            
            adContainer.addView(rlayout);
            
		}             
	}
	
	public void addBaidAdView() {
		 
		AdView adView = new AdView(getActivity());
		AdView.setAppSid(getActivity(), AppConfig.Baidu_BANNERID());//百度移动联盟appId
		AdView.setAppSec(getActivity(), AppConfig.Baidu_BANNERID());//百度移动联盟appKey
		
		 
		adView.setListener(new BaiduAdListener(SettingFunnyFragment.this));
		 
		adContainer.addView(adView);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This runs after onCreateView, so the inflated layout exists when the prepare methods
		// look up views by id.
		super.onActivityCreated(savedInstanceState);
		Log.v("SettingFunnyView", "onActivityCreated");
		
		prepareScrollView();
		prepareListView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("SettingFunnyView", "onCreateView");
		return inflater.inflate(2130903076, container, false);
	}

	@Override
	public void onPause() {
		// This mirrors registerDataReceiver in onResume, so broadcasts are recorded only while the
		// fragment is resumed.
		unregisterDataReceiver();
		super.onPause();
		
		MobclickAgent.onPageEnd("SettingFunnyView");
		Log.v("SettingFunnyView", "onPause");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		registerDataReceiver();
		MobclickAgent.onPageStart("SettingFunnyView");
		Log.v("SettingFunnyView", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("SettingFunnyView", "onStart");
		// The button is found through the activity, and a new listener replaces the previous one
		// on each start.
		Button btn = (Button) getActivity().findViewById(R.id.id_btn_back);
		btn.setOnClickListener(new BackClickListener(SettingFunnyFragment.this));
	}
	
	public void prepareListView() {
		
		// Without this guard, each return to the fragment would append another set of rows to the
		// kept list.
		if (menuItems.isEmpty()) {
			for (int i=0; i < menuTitleIds.length; i++) {
				HashMap item = new HashMap();
				item.put("menu_title", this.getString(menuTitleIds[i]));
				// Each row gets its own Typeface loaded from the fonts asset, plus the same icon
				// string for every row.
				item.put("menu_icon_font", Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));
				item.put("menu_icon_content", this.getString(2131230974));
				menuItems.add(item);
			}
		}
		
		listView = (ListView) getActivity().findViewById(R.id.id_listview_settings_menu);
		// A new adapter is built on each call but wraps the same item list.
		adapter = new MenuAdapter(getActivity().getApplicationContext(), menuItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MenuItemClickListener(SettingFunnyFragment.this));

	}
	
	public void prepareScrollView() {
		
		this.adContainer = (LinearLayout) this.getActivity().findViewById(R.id.id_funny_ad_container);
		
		AdViewUtils.isConnectInternet(this.getActivity());
		
		// Value 1 selects Baidu, 2 RTB and 3 Mogo; any other value adds no ad view.
		switch (AppConfig.getADConfig()) {
			case 2: 
					this.addRtbAdView();	
					break;
					
			case 1: 
					this.addBaidAdView();
					break;
					 				
			case 3: 
					this.addMogoAdView();
					break;
					
			default: break;
		}
			
	}

}
