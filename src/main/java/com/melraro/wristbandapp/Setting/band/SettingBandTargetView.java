/*
 * Fragment that lets the user set the band's daily step target and sends it over BLE. On activity
 * creation it adds an ad banner chosen by app config and fills the input with the stored target. A
 * save click checks the value and then starts a progress task and the band command.
 * TargetReceiver, registered only while the fragment is resumed, sets responseReceived and stores
 * the target once the band confirms it.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.BandConfig;
import com.umeng.analytics.MobclickAgent;

public class SettingBandTargetView extends Fragment {
	EditText targetInput;
	private Button saveButton;
	private LinearLayout adContainer;
	private AdViewRTBView rtbAdView;

	/**
	 * Holds the last payload that TargetReceiver read.
	 */
	byte[] receivedData;
	/**
	 * Cleared by saveTarget and set by TargetReceiver when a step-target reply arrives, whatever
	 * its status byte.
	 */
	boolean responseReceived = false;
	/**
	 * The parsed target from the save listener. TargetReceiver stores it in BandConfig only on a
	 * success reply.
	 */
	int targetValue;

	private final BroadcastReceiver receiver = new TargetReceiver(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("SettingBandTargetView", "onActivityCreated");
		// The ad bar is set up before the target input, and both look up views in the activity.
		prepareScrollView();
		prepareTargetView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("SettingBandTargetView", "onCreateView");
		return inflater.inflate(R.layout.fragment_band_target, container, false);
	}

	@Override
	public void onPause() {
		// The receiver is live only between onResume and onPause, so replies that come while
		// paused are dropped.
		unregisterBandReceiver();
		super.onPause();
		MobclickAgent.onPageEnd("SettingBandTargetView");
		Log.v("SettingBandTargetView", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		registerBandReceiver();
		MobclickAgent.onPageStart("SettingBandTargetView");
		Log.v("SettingBandTargetView", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("SettingBandTargetView", "onStart");

		// This screen uses its own back button id, targetBackBtn, found in the activity's view
		// tree.
		Button backButton = (Button) getActivity().findViewById(R.id.targetBackBtn);
		backButton.setOnClickListener(new TargetBackClickListener(this));

	}

	final boolean isValidTarget(int value) {
		// Both bounds are inclusive: 999 and 50001 are rejected, while 1000 and 50000 are
		// accepted.
		if (value < 1000
				|| value > 50000)
			return false;
		return true;
	}

	final void saveTarget() {
		// The flag is reset before the progress task starts, so a reply left from an earlier save
		// cannot count for this one.
		responseReceived = false;
		new SyncProgressTask(this).execute(new Void[0]);
	}

	private void registerBandReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_DATA_AVAILABLE");
		getActivity().registerReceiver(receiver, filter);
	}

	private void unregisterBandReceiver() {
		getActivity().unregisterReceiver(receiver);
	}

	public void prepareScrollView() {

		adContainer = (LinearLayout) getActivity().findViewById(
				R.id.target_ad_bar);
		AdViewUtils.isConnectInternet(getActivity());

		// Config 1 picks Baidu, 2 the RTB view and 3 AdsMogo; any other value leaves the ad bar
		// empty.
		switch (AppConfig.getADConfig()) {
		case 1:
			addBaidAdView();
			break;
		case 2:
			addRtbAdView();
			break;
		case 3:
			addMogoAdView();
			break;
		default:
			break;
		}
	}

	private void addRtbAdView() {
		rtbAdView = new AdViewRTBView(getActivity(), AppConfig.AdView_BANNERID(),
				0, false);
		rtbAdView.setShowCloseBtn(false);
		rtbAdView.setOpenAnim(true);
		// The RTB refresh time is set to 10, in the unit the RTB library uses.
		rtbAdView.setReFreshTime(10);
		rtbAdView.setOnAdViewListener(new TargetRtbAdListener(this));
		// When the layout has no target_ad_bar, the RTB view is built but never added.
		if (adContainer != null) {
			adContainer.addView(rtbAdView);
		}
	}

	private void addMogoAdView() {
		AdsMogoLayout adsMogoLayoutCode = new AdsMogoLayout(getActivity(),
				AppConfig.Mogo_BANNERID());
		adsMogoLayoutCode.setAdsMogoListener(new TargetMogoAdListener(this));
		if (adContainer != null) {
			// The Mogo layout is wrapped so it fills the ad bar in both directions.
			RelativeLayout relativeLayout = new RelativeLayout(getActivity());
			relativeLayout.addView(adsMogoLayoutCode,
					new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT));
			adContainer.addView(relativeLayout);
		}
	}

	public void addBaidAdView() {
		AdView adView = new AdView(getActivity());
		// The same banner id is passed as both the app sid and the app sec.
		AdView.setAppSid(getActivity(), AppConfig.Baidu_BANNERID());
		AdView.setAppSec(getActivity(), AppConfig.Baidu_BANNERID());
		adView.setListener(new TargetAdListener(this));
		adContainer.addView(adView);
	}

	public void prepareTargetView() {
		targetInput = (EditText) getActivity().findViewById(R.id.target_input);
		// Concatenating with an empty string turns the stored int into text, for example 8000
		// becomes "8000".
		targetInput.setText(BandConfig.getStepTarget() + "");
		saveButton = (Button) getActivity().findViewById(R.id.saveBtn);
		// saveBtn is the same id the language screen uses. It is found through the activity, which
		// resolves it in whatever layout is shown.
		saveButton.setOnClickListener(new TargetSaveClickListener(this));
	}
}
