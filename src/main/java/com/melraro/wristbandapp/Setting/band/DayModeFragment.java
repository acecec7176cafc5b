/*
 * Day-mode settings screen. It fills two text fields with the start and end hours stored in
 * BandConfig, shows an ad banner chosen by AppConfig.getADConfig, and wires the save and back
 * buttons. DayModeSaveClickListener parses the hours into dayStart and dayEnd, calls startSync and
 * sends them to the band. DayModeReceiver, registered only between onResume and onPause, keeps
 * each reply in receivedData, saves the hours on success and sets syncDone, so these
 * package-visible fields are shared by all three classes.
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

public class DayModeFragment extends Fragment {

    private LinearLayout adContainer;
    private AdViewRTBView kuaiyouAdView;

    /**
     * Accepts a start of 0–23 and an end of 1–24, with start strictly before end: 8 and 20 pass, 0
     * and 24 pass, 22 and 6 fail, and 5 and 5 fail.
     */
    final boolean isValidDayRange(int startHour, int endHour)
    {
        boolean flag = true;
        if(startHour < 0 || startHour > 23 || endHour < 1 || endHour > 24)
        {
            flag = false;
        } else
        if(startHour >= endHour)
        {
            flag = false;
        }
        return flag;
    }

    /**
     * One receiver instance per fragment, so the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private final BroadcastReceiver dataReceiver = new DayModeReceiver(this);
    /**
     * Cleared by startSync and set true by DayModeReceiver when the band answers a day-mode
     * command.
     */
    boolean syncDone;
    byte receivedData[];
    /**
     * Hours parsed by the save listener; DayModeReceiver copies them into BandConfig only after a
     * success reply.
     */
    int dayStart;
    int dayEnd;

    public DayModeFragment()
    {
        syncDone = false;
    }

    private void registerDataReceiver()
    {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("ACTION_DATA_AVAILABLE");
        getActivity().registerReceiver(dataReceiver, intentfilter);
    }

    private void unregisterDataReceiver()
    {
        getActivity().unregisterReceiver(dataReceiver);
    }

    final void startSync()
    {
        // The save listener calls this before BandCommand.setDayMode, so syncDone is false again
        // before the new command can draw a reply.
        syncDone = false;
        (new ResultWaitTask(this)).execute(new Void[0]);
    }

    EditText endEdit;

    private void addKuaiyouAdView()
    {
        kuaiyouAdView = new AdViewRTBView(getActivity(), AppConfig.AdView_BANNERID(), 0, false);
        kuaiyouAdView.setShowCloseBtn(false);
        kuaiyouAdView.setOpenAnim(true);//动画效果，为true打开，false为关
        kuaiyouAdView.setReFreshTime(10);
        kuaiyouAdView.setOnAdViewListener(new DayModeKuaiyouAdListener(this));
        // The view is added only if the holder was found; otherwise it is built but not placed in
        // the layout.
        if(adContainer != null)
        {
            adContainer.addView(kuaiyouAdView);
        }
    }

    private void addMogoAdView()
    {

        AdsMogoLayout adsMogoLayout = new AdsMogoLayout(getActivity(), AppConfig.Mogo_BANNERID());
        adsMogoLayout.setAdsMogoListener(new DayModeMogoAdListener(this));
        if(adContainer != null)
        {
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams adMogoLayoutLayoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.addView(adsMogoLayout, adMogoLayoutLayoutParams);

            adContainer.addView(relativeLayout);
        }
    }

    public void addBaidAdView()
    {

        AdView adView = new AdView(getActivity());
        AdView.setAppSid(getActivity(), AppConfig.Baidu_BANNERID());
        AdView.setAppSec(getActivity(), AppConfig.Baidu_BANNERID());
        adView.setListener(new DayModeBaiduAdListener(this));
        adContainer.addView(adView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("SettingBandDaymodeView", "onActivityCreated");
        // Sets up the ads first, then the form; both find views through the activity, which holds
        // the inflated layout only after onCreateView has returned.
        prepareScrollView();
        prepareDayModeView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("SettingBandDaymodeView", "onCreateView");
        View view = inflater.inflate(0x7f030029, container, false);
        return view;
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, pairing with the registration in onResume;
        // unregistering a receiver that was never registered would throw IllegalArgumentException.
        unregisterDataReceiver();
        super.onPause();
        MobclickAgent.onPageEnd("SettingBandDaymodeView");
        Log.v("SettingBandDaymodeView", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDataReceiver();
        MobclickAgent.onPageStart("SettingBandDaymodeView");
        Log.v("SettingBandDaymodeView", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v("SettingBandDaymodeView", "onStart");
        Button backButton = (Button) getActivity().findViewById(R.id.daymode_back);
        backButton.setOnClickListener(new DayModeBackClickListener(this));
    }
    EditText startEdit;
    private Button saveButton;

    public void prepareScrollView()
    {
        adContainer = (LinearLayout) getActivity().findViewById(R.id.daymode_headbox);
        AdViewUtils.isConnectInternet(getActivity());
        // 1 adds the Baidu view, 2 Kuaiyou and 3 Mogo; any other value adds no ad.
        switch(AppConfig.getADConfig())
        {
            case 1:{
                addBaidAdView();
                break;
            }
            case 2:
            {
                addKuaiyouAdView();
                break;
            }
            case 3:
            {
                addMogoAdView();
                break;
            }
        }
    }

    public void prepareDayModeView()
    {
        startEdit = (EditText) getActivity().findViewById(R.id.daymode_tstart_edit);
        // The fields start with the stored hours, so saving without edits resends the current
        // values.
        startEdit.setText((new StringBuilder()).append(BandConfig.getDayTimeStart()).toString());
        endEdit = (EditText) getActivity().findViewById(R.id.daymode_tend_edit);
        endEdit.setText((new StringBuilder()).append(BandConfig.getDayTimeEnd()).toString());
        saveButton = (Button) getActivity().findViewById(R.id.daymode_save);
        saveButton.setOnClickListener(new DayModeSaveClickListener(this));
    }
}
