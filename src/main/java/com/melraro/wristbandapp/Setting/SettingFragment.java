/*
 * Settings screen: once the activity is created, it fills a banner strip with three images chosen
 * by language and builds a ListView menu from string resources. The menu has four entries, or five
 * with an offer-wall entry when the device is online and AppConfig.getADWALLConfig() is non-zero.
 * SettingItemClickListener maps the clicked position to the matching screen. Both setup methods
 * find their views through the activity, so they run from onActivityCreated and not from
 * onCreateView.
 */
package com.melraro.wristbandapp.Setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingFragment extends Fragment {
    static final Integer[] englishIcons = { R.drawable.en_fitband_01, R.drawable.en_fitband_02, R.drawable.en_fitband_03 };
    static final Integer[] chineseIcons = { R.drawable.cn_fitband_01, R.drawable.cn_fitband_02, R.drawable.cn_fitband_03 };
    /**
     * The order of these titles must match the position switch in SettingItemClickListener; only
     * the ad list reaches position 4.
     */
    static final Integer[] menuTitles = { R.string.setting_user, R.string.setting_band, R.string.setting_funny, R.string.setting_about };
    static final Integer[] menuTitlesWithAd = { R.string.setting_user, R.string.setting_band, R.string.setting_funny, R.string.setting_about, R.string.setting_offerwall };
	private ListView menuList = null;
	private ArrayList menuItems = new ArrayList();
	private MenuAdapter menuAdapter;
	private LinearLayout bannerContainer;
	/**
	 * Wraps one drawable in a LinearLayout 600 px wide with wrap-content height (-2 is
	 * WRAP_CONTENT, gravity 17 is Gravity.CENTER) and 10 px of left padding.
	 */
	private View createBannerView(final Integer iconID){
		LinearLayout layout = new LinearLayout(this.getActivity().getApplicationContext());
		layout.setLayoutParams(new ViewGroup.LayoutParams(600, -2));
		layout.setPadding(10, 0, 0, 0);
		layout.setGravity(17);
		ImageView imageView = new ImageView(this.getActivity().getApplicationContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(620, -2));
		imageView.setBackgroundResource(iconID.intValue());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		layout.addView(imageView);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		Log.v("SettingView", "onActivityCreated");
		prepareScrollView();
		prepareListView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Log.v("SettingView", "onCreateView");
		return inflater.inflate(R.layout.fragment_setting,
				container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("SettingView", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("SettingView", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("SettingView", "onStart");
	}

	public void prepareListView() {
		// The list is built only while empty, so the online and ad-config check runs once and
		// later calls reuse the same entries.
		if (this.menuItems.isEmpty()) {
			if(AdViewUtils.isConnectInternet(this.getActivity())==true&&AppConfig.getADWALLConfig()!=0) {
				for (int i = 0; i < this.menuTitlesWithAd.length; i++) {
					HashMap item = new HashMap();
					item.put("menu_title", this.getString(this.menuTitlesWithAd[i]));
					// Every entry gets the same font-awesome typeface and the same icon string;
					// only the title differs.
					item.put("menu_icon_font", Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));
					item.put("menu_icon_content", this.getString(R.string.setting_menu_icon));
					this.menuItems.add(item);
				}
			} else {
				for (int i = 0; i < this.menuTitles.length; i++) {
					HashMap item = new HashMap();
					item.put("menu_title", this.getString(this.menuTitles[i]));
					item.put("menu_icon_font", Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));
					item.put("menu_icon_content", this.getString(R.string.setting_menu_icon));
					this.menuItems.add(item);
				}
			}

        }
		this.menuList = (ListView)this.getActivity().findViewById(R.id.setting_menulist);
		// Each call attaches a new adapter and click listener over the shared menuItems list.
		this.menuAdapter = new MenuAdapter(this.getActivity().getApplicationContext(), this.menuItems);
		this.menuList.setAdapter(this.menuAdapter);
		this.menuList.setOnItemClickListener(new SettingItemClickListener(this));
	}

	public void prepareScrollView() {
		bannerContainer = ((LinearLayout) this.getActivity().findViewById(
            R.id.bannerContainer));
		Integer[] icons;
        // AppConfig.isZh() picks the Chinese banner set and anything else picks the English one;
        // each set holds three images, and each call appends one view per image to
        // bannerContainer.
        if (AppConfig.isZh()) {
			icons = chineseIcons;
        } else {
			icons = englishIcons;
        }
		int count = icons.length; 
		int i = 0;
		while (i < count) {
		  Integer icon = icons[i];
		  View bannerView = createBannerView(icon);
		  bannerContainer.addView(bannerView);
		  i++;
		}
	}
}
