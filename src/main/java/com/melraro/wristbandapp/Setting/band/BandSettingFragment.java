/*
 * Shows the band settings screen, with a list of five menu entries and one banner ad chosen by
 * configuration. A BandDataReceiver is registered on the host activity only between onResume and
 * onPause. The static fields date_sync_finish, sn_count and hud_progress are sync state shared
 * with that receiver, which writes them as band notifications arrive. onActivityCreated first
 * fills the ad container and then wires the list, using views found through the activity once the
 * layout from onCreateView is attached.
 */
package com.melraro.wristbandapp.Setting.band;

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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class BandSettingFragment extends Fragment {

  /**
   * Set true by BandDataReceiver when a clock-sync response arrives, and cleared at each
   * startDateSync.
   */
  public static boolean date_sync_finish = false;
  /**
   * Packet total from the last activity-count response; BandDataReceiver divides each progress
   * step by it.
   */
  public static byte sn_count = 0;
  /**
   * Reset to 0 on each activity-count response and raised by each activity-data response.
   */
  public static float hud_progress = 0;

  /**
   * The order of these string ids sets the order of the rows in menuList.
   */
  static final Integer[] menuTitleIds = { R.string.menu_band_date, R.string.menu_band_sound, R.string.menu_band_alarm, R.string.menu_band_sleep, R.string.menu_band_hidden_message};

  private LinearLayout adContainer;
  private AdViewRTBView rtbAdView;
  private ListView menuList;
  private MenuAdapter menuAdapter;
  /**
   * prepareListView fills this only while it is empty, so rows are not doubled when the view is
   * built again for the same fragment.
   */
  private ArrayList menuItems = new ArrayList();
  /**
   * The last payload received by dataReceiver, overwritten by each ACTION_DATA_AVAILABLE
   * broadcast.
   */
  byte notifyData[];
  private final BroadcastReceiver dataReceiver = new BandDataReceiver(this);

  public BandSettingFragment() {
  }

  /**
   * Registers on the host activity, so getActivity() must be non-null. It is paired with
   * unregisterDataReceiver in onPause.
   */
  private void registerDataReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("ACTION_DATA_AVAILABLE");
      getActivity().registerReceiver(this.dataReceiver, filter);
  }

  private void unregisterDataReceiver() {
      getActivity().unregisterReceiver(this.dataReceiver);
  }

  final void startDateSync() {
    // Cleared before the task starts so that a flag left over from an earlier sync does not count
    // for this one.
    date_sync_finish = false;
    new DateSyncTask(this).execute(new Void[0]);
  }

  final void startHudSync() {
    new BandSyncTask(this).execute(new Void[0]);
  }

  private void prepareRtbAd() {
	  rtbAdView = new AdViewRTBView(getActivity(),
			  com.melraro.wristbandapp.config.AppConfig.AdView_BANNERID(),
			  0, false);

	  rtbAdView.setShowCloseBtn(false);
	  rtbAdView.setOpenAnim(true);
	  rtbAdView.setReFreshTime(10);
	  rtbAdView.setOnAdViewListener(new BandKuaiyouAdListener(this));
	  // The listener is set either way, but the banner is attached only when the container was
	  // found.
	  if (adContainer != null) {
		  adContainer.addView(rtbAdView);
	  }
  }

  private void prepareMogoAd() {
	  AdsMogoLayout adsMogoLayout = new AdsMogoLayout(getActivity(), com.melraro.wristbandapp.config.AppConfig.Mogo_BANNERID());
	  adsMogoLayout.setAdsMogoListener(new BandMogoAdListener(this));

	  if (adContainer != null) {
	    // The Mogo layout is wrapped in a RelativeLayout that it fills in both directions before
	    // the wrapper goes into the container.
	    final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
	    relativeLayout.addView(adsMogoLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    adContainer.addView(relativeLayout);
	  }
  }

  /**
   * Unlike the other two ad paths, this uses adContainer without a null check, so
   * settingBandContainer must be in the layout.
   */
  public void addBaidAdView() {
	  AdView abv = new AdView(getActivity());

	  AdView.setAppSid(getActivity(), com.melraro.wristbandapp.config.AppConfig.Baidu_BANNERID());
	  AdView.setAppSec(getActivity(), com.melraro.wristbandapp.config.AppConfig.Baidu_BANNERID());
	  abv.setListener(new BandBaiduAdListener(this));
	  adContainer.addView(abv);
  }

  public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      Log.v("SettingBandView", "onActivityCreated");

      // The ad banner is added before the list is wired; both look up views through getActivity().
      this.prepareScrollView();
      this.prepareListView();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      Log.v("SettingBandView", "onCreateView");
      // Inflated without attaching; the fragment manager adds the returned view to parent.
      return inflater.inflate(R.layout.setting_band, parent, false);
  }

  public void onPause() {
      // Unregistered before super.onPause, undoing the registration in onResume, so no
      // notification changes the sync state while the screen is paused.
      this.unregisterDataReceiver();
      super.onPause();
      MobclickAgent.onPageEnd("SettingBandView");
      Log.v("SettingBandView", "onPause");
  }

  public void onResume() {
      super.onResume();
      this.registerDataReceiver();
      MobclickAgent.onPageStart("SettingBandView");
      Log.v("SettingBandView", "onResume");
  }

  /**
   * At each start, the back button in the host activity's layout gets a new BandBackClickListener.
   */
  public void onStart() {
      super.onStart();
      Log.v("SettingBandView", "onStart");

      ((Button) getActivity().findViewById(R.id.settingsBackButton)).setOnClickListener(new BandBackClickListener(this));
  }

  public void prepareListView() {
      if (this.menuItems.isEmpty()) {
          for (int i=0; i < this.menuTitleIds.length; ++i) {
              // Each row maps menu_title, menu_icon_font and menu_icon_content for MenuAdapter;
              // the font is loaded from assets once per row and every row shows the
              // menu_icon_right string.
              HashMap menuItem = new HashMap();
              menuItem.put("menu_title", this.getString(menuTitleIds[i].intValue()));
              menuItem.put("menu_icon_font", Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));
              menuItem.put("menu_icon_content", this.getString(R.string.menu_icon_right));
              menuItems.add(menuItem);
          }
      }

      this.menuList = ((ListView)getActivity().findViewById(R.id.menuList));
      // A new adapter is made over the same menuItems list at each call.
      this.menuAdapter = new MenuAdapter(getActivity().getApplicationContext(), this.menuItems);
      this.menuList.setAdapter(this.menuAdapter);
      this.menuList.setOnItemClickListener(new BandItemClickListener(this));
  }

  public void prepareScrollView() {
	  adContainer = (LinearLayout) getActivity().findViewById(R.id.settingBandContainer);
	  AdViewUtils.isConnectInternet(getActivity());

	  // 配置广告栏
	  switch (com.melraro.wristbandapp.config.AppConfig.getADConfig()) {
	  	// Any value other than 1, 2 or 3 leaves the container without an ad.
	  	case 1:	addBaidAdView();	break;
	  	case 2:	prepareRtbAd();		break;
	  	case 3:	prepareMogoAd();	break;
	  }
  }
}
