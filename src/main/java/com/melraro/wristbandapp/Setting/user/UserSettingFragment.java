/*
 * Shows the user settings form, filled from UserConfig, with one banner ad chosen by
 * configuration. onActivityCreated adds the ad first. It then finds the form's views in the host
 * activity, fills them with the saved values and attaches SaveClickListener and
 * UnitChangeListener. Both listeners read and write the package-private view fields and unit
 * directly. Unit conversion and saving happen in those listeners, so this class only wires and
 * fills the views.
 */
package com.melraro.wristbandapp.Setting.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.umeng.analytics.MobclickAgent;

public class UserSettingFragment extends Fragment {
  private Button saveButton;
  /**
   * Package-private so SaveClickListener and UnitChangeListener can read them; they are set in
   * prepareUserDetailView.
   */
  EditText nicknameEdit;
  EditText heightEdit;
  EditText weightEdit;
  /**
   * Rewritten by UnitChangeListener at each switch between unit systems.
   */
  TextView heightLabel;
  TextView weightLabel;
  private AdViewRTBView rtbAdView;
  private LinearLayout adContainer;
  RadioButton metricButton;
  RadioButton maleButton;
  private RadioGroup sexGroup;
  /**
   * Read once when the fragment object is created. UnitChangeListener then updates it as it
   * converts the fields.
   */
  int unit = com.melraro.wristbandapp.config.UserConfig.getUserUnit();
  private RadioButton femaleButton;
  private RadioGroup unitGroup;
  private RadioButton imperialButton;

  public UserSettingFragment() {
  }

  private void prepareRtbAd() {
	  rtbAdView = new AdViewRTBView(getActivity(),
			  com.melraro.wristbandapp.config.AppConfig.AdView_BANNERID(),
			  0, false);
	  rtbAdView.setShowCloseBtn(false);
	  rtbAdView.setOpenAnim(true);
	  rtbAdView.setReFreshTime(10);
	  rtbAdView.setOnAdViewListener(new RtbAdListener(this));
	  // The listener is set either way, but the banner is attached only when the container was
	  // found.
	  if (adContainer != null) {
		  adContainer.addView(rtbAdView);
	  }
  }

  private void prepareMogoAd() {
	  final AdsMogoLayout adsMogoLayout = new AdsMogoLayout(getActivity(), com.melraro.wristbandapp.config.AppConfig.Mogo_BANNERID());
	  adsMogoLayout.setAdsMogoListener(new UserMogoAdListener(this));

	  if (adContainer != null) {
	    // The Mogo layout is wrapped in a RelativeLayout that it fills in both directions before
	    // going into the container.
	    final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
	    relativeLayout.addView(adsMogoLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    adContainer.addView(relativeLayout);
	  }
  }

  /**
   * Uses adContainer without a null check, so userSettingContainer must be in the layout.
   */
  public void addBaidAdView() {
	  AdView abv = new AdView(getActivity());

	  AdView.setAppSid(getActivity(), com.melraro.wristbandapp.config.AppConfig.Baidu_BANNERID());
	  AdView.setAppSec(getActivity(), com.melraro.wristbandapp.config.AppConfig.Baidu_BANNERID());
	  abv.setListener(new BaiduAdListener(this));
	  adContainer.addView(abv);
  }

  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    Log.v("SettingUserView", "onActivityCreated");

    // The ad is added before the form is filled; both find their views through getActivity().
    this.prepareScrollView();
    this.prepareUserDetailView();
  }

  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    Log.v("SettingUserView", "onCreateView");
    return inflater.inflate(R.layout.setting_user, container, false);
  }

  /**
   * Ends the analytics page that onResume started.
   */
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("SettingUserView");
    Log.v("SettingUserView", "onPause");
  }

  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("SettingUserView");
    Log.v("SettingUserView", "onResume");
  }

  /**
   * The back button lives in the activity's layout, and a new BackClickListener is set at each
   * start.
   */
  public void onStart() {
    super.onStart();
    Log.v("SettingUserView", "onStart");

    ((Button) getActivity().findViewById(R.id.userSettingsBackButton)).setOnClickListener(new BackClickListener(this));
  }

  public void prepareScrollView() {
	  adContainer = (LinearLayout) this.getActivity().findViewById(R.id.userSettingContainer);
	  AdViewUtils.isConnectInternet(this.getActivity());

	  // 配置广告栏
	  switch (com.melraro.wristbandapp.config.AppConfig.getADConfig()) {
	  	// Any value other than 1, 2 or 3 adds no ad.
	  	case 1:	addBaidAdView();	break;
	  	case 2:	prepareRtbAd();		break;
	  	case 3:	prepareMogoAd();	break;
	  }
  }

  public void prepareUserDetailView() {
    this.nicknameEdit = ((EditText)getActivity().findViewById(R.id.nicknameEdit));
    // The saved nickname must be non-null, since toString is called on it.
    this.nicknameEdit.setText(com.melraro.wristbandapp.config.UserConfig.getUserNickName().toString());
    this.sexGroup = ((RadioGroup)getActivity().findViewById(R.id.sexGroup));
    // The sex buttons are taken by position, child 0 male and child 1 female, matching the 1 and 0
    // that SaveClickListener stores.
    this.maleButton = ((RadioButton)this.sexGroup.getChildAt(0));
    this.femaleButton = ((RadioButton)this.sexGroup.getChildAt(1));

    // Any saved sex value other than 1 checks female.
    if (com.melraro.wristbandapp.config.UserConfig.getUserSex() == 1)
      this.maleButton.setChecked(true);
    else {
    	this.femaleButton.setChecked(true);
    }

    this.unitGroup = ((RadioGroup)getActivity().findViewById(R.id.unitGroup));
    // Child 0 is metric and child 1 imperial; any saved unit other than 0 checks imperial.
    this.metricButton = ((RadioButton)this.unitGroup.getChildAt(0));
    this.imperialButton = ((RadioButton)this.unitGroup.getChildAt(1));

    if (com.melraro.wristbandapp.config.UserConfig.getUserUnit() == 0)
      this.metricButton.setChecked(true);
    else {
    	this.imperialButton.setChecked(true);
    }

    // Attached only after the saved unit's button is checked, so that check does not set off a
    // conversion.
    this.unitGroup.setOnCheckedChangeListener(new UnitChangeListener(this));
    this.heightEdit = ((EditText)getActivity().findViewById(R.id.heightEdit));
    // Saved values are shown as float text, such as 170.0, in the saved unit.
    this.heightEdit.setText(com.melraro.wristbandapp.config.UserConfig.getUserHeight()+"");
    this.weightEdit = ((EditText)getActivity().findViewById(R.id.weightEdit));
    this.weightEdit.setText(com.melraro.wristbandapp.config.UserConfig.getUserWeight()+"");
    // The unit labels follow the saved unit here, then change in UnitChangeListener.
    this.heightLabel = ((TextView)getActivity().findViewById(R.id.heightUnitLabel));
    this.weightLabel = ((TextView)getActivity().findViewById(R.id.weightUnitLabel));
    // When metric is saved, the labels keep the text the layout gives them.
    if (this.imperialButton.isChecked()) {
      this.heightLabel.setText(getString(R.string.table_title_height_inch));
      this.weightLabel.setText(getString(R.string.table_title_weight_pound));
    }
    this.saveButton = ((Button)getActivity().findViewById(R.id.saveButton));
    // Saving reads these same views back through the fragment's fields.
    this.saveButton.setOnClickListener(new SaveClickListener(this));
  }
}
