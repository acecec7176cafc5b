/*
 * Fragment that lets the user pick the band's display language and sends it over BLE. On activity
 * creation it adds an ad banner chosen by app config. It then binds the radio buttons and checks
 * the one that matches the stored language. A save click sends the code and starts a wait dialog.
 * LanguageReceiver, registered only while the fragment is resumed, writes the reply into the
 * shared fields that the wait task polls.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.BandConfig;
import com.umeng.analytics.MobclickAgent;

public class SettingBandLanguageView extends Fragment {
	/**
	 * Each button is bound by its position in the language group, not by view id, in
	 * prepareLanguageView.
	 */
	RadioButton btnLang1;
	RadioButton btnLang16;
	RadioButton btnLang3;
	RadioButton btnLang5;
	RadioButton btnLang2;
	RadioButton btnLang7;
	RadioButton btnLang33;

	private RadioGroup languageGroup;
	private Button saveButton;
	private LinearLayout adContainer;
	private AdViewRTBView rtbAdView;

	/**
	 * Holds the last payload that LanguageReceiver read.
	 */
	byte[] receivedData;
	/**
	 * Set true by LanguageReceiver on the UI thread and read by LanguageWaitTask on its background
	 * thread. saveLanguage clears it before each wait.
	 */
	boolean responseReceived = false;
	/**
	 * The language code that the save listener picked. LanguageReceiver stores it in BandConfig
	 * only after the band reports success.
	 */
	int selectedLanguage;

	/**
	 * One receiver instance for the fragment's life, so the same object is registered in onResume
	 * and unregistered in onPause.
	 */
	private final BroadcastReceiver receiver = new LanguageReceiver(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("SettingBandLanguageView", "onActivityCreated");
		// The ad bar is prepared before the language buttons, and both use views that already
		// exist in the activity.
		prepareScrollView();
		prepareLanguageView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("SettingBandLanguageView", "onCreateView");
		return inflater.inflate(R.layout.fragment_band_language, container,
				false);
	}

	@Override
	public void onPause() {
		// Unregistering before super.onPause mirrors registering after super.onResume, so the
		// receiver is only live while the fragment is resumed.
		unregisterBandReceiver();
		super.onPause();
		MobclickAgent.onPageEnd("SettingBandLanguageView");
		Log.v("SettingBandLanguageView", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replies that arrive while the fragment is paused are not delivered, so a wait running
		// then ends as failed.
		registerBandReceiver();
		MobclickAgent.onPageStart("SettingBandLanguageView");
		Log.v("SettingBandLanguageView", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("SettingBandLanguageView", "onStart");

		// The back button is looked up in the activity's view tree, and a new listener is attached
		// on each onStart.
		Button backButton = (Button) getActivity().findViewById(R.id.backBtn);
		backButton.setOnClickListener(new LanguageBackClickListener(this));

	}

	/**
	 * Clears the reply flag before starting the wait task, so an old true value cannot end the new
	 * wait at once.
	 */
	final void saveLanguage() {
		responseReceived = false;
		new LanguageWaitTask(this).execute();
	}

	private void registerBandReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_DATA_AVAILABLE");
		getActivity().registerReceiver(receiver, filter);
	}

	private void unregisterBandReceiver() {
		getActivity().unregisterReceiver(receiver);
	}

	public void prepareLanguageView() {

		// The group is found through the activity, not through the fragment's own view.
		languageGroup = (RadioGroup) getActivity().findViewById(
				R.id.languageGroup);

		// The children must be in this order in the layout, and each must be a RadioButton, or the
		// cast fails.
		btnLang1 = (RadioButton) languageGroup.getChildAt(0);
		btnLang16 = (RadioButton) languageGroup.getChildAt(1);
		btnLang3 = (RadioButton) languageGroup.getChildAt(2);
		btnLang5 = (RadioButton) languageGroup.getChildAt(3);
		btnLang2 = (RadioButton) languageGroup.getChildAt(4);
		btnLang7 = (RadioButton) languageGroup.getChildAt(5);
		btnLang33 = (RadioButton) languageGroup.getChildAt(6);

		// each button is named after the language code the band uses
		switch (BandConfig.getBandLanguage()) {
		case 1:
			btnLang1.setChecked(true);
			break;
		case 16:
			btnLang16.setChecked(true);
			break;
		case 3:
			btnLang3.setChecked(true);
			break;
		case 5:
			btnLang5.setChecked(true);
			break;
		case 2:
			btnLang2.setChecked(true);
			break;
		case 7:
			btnLang7.setChecked(true);
			break;
		case 33:
			btnLang33.setChecked(true);
			break;
		default:
			// Any stored code not in the list falls back to checking the button for code 1.
			btnLang1.setChecked(true);
			break;
		}
		saveButton = (Button) getActivity().findViewById(R.id.saveBtn);
		// A new save listener is attached each time the view is prepared.
		saveButton.setOnClickListener(new LanguageSaveClickListener(this));
	}

	public void prepareScrollView() {

		adContainer = (LinearLayout) getActivity().findViewById(
				R.id.layout_ad_bar);
		AdViewUtils.isConnectInternet(getActivity());

		// Config 1 picks Baidu, 2 the RTB view and 3 AdsMogo; any other value adds no banner.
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
		// The RTB banner refresh time is set to 10; the unit is whatever the RTB library uses.
		rtbAdView.setReFreshTime(10);
		rtbAdView.setOnAdViewListener(new LanguageRtbAdListener(this));
		// Without the ad bar in the layout, the RTB view is still built and configured but never
		// shown.
		if (adContainer != null) {
			adContainer.addView(rtbAdView);
		}
	}

	private void addMogoAdView() {
		AdsMogoLayout adsMogoLayoutCode = new AdsMogoLayout(getActivity(),
				AppConfig.Mogo_BANNERID());
		adsMogoLayoutCode.setAdsMogoListener(new LanguageMogoAdListener(this));
		if (adContainer != null) {
			// The Mogo layout is wrapped in a RelativeLayout that fills the ad bar in both
			// directions.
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
		// The same banner id from AppConfig is passed both as app sid and app sec.
		AdView.setAppSid(getActivity(), AppConfig.Baidu_BANNERID());
		AdView.setAppSec(getActivity(), AppConfig.Baidu_BANNERID());
		adView.setListener(new LanguageAdListener(this));
		adContainer.addView(adView);
	}
}
