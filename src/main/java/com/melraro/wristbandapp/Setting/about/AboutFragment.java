/*
 * Shows the about page: onCreateView inflates its layout, onActivityCreated picks a logo image by
 * language, and onStart wires the back button to AboutBackClickListener. Views are found through
 * the activity rather than the fragment's own view, so each lookup works only once that layout is
 * attached. onResume and onPause bracket each visible period with Umeng page start and end calls
 * under the same page name.
 */
package com.melraro.wristbandapp.Setting.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

public class AboutFragment extends Fragment {

    private ImageView logoView;

    /**
     * Builds a LinearLayout holding one ImageView that shows resId as its background, scaled
     * FIT_CENTER, with sizes in raw pixels and a 10 px left padding.
     */
    public View insertImage(Integer resId)
    {
        LinearLayout la = new LinearLayout(getActivity().getApplicationContext());
        la.setLayoutParams(new ViewGroup.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        la.setPadding(10, 0, 0, 0);
        la.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getActivity().getApplicationContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(620, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        la.addView(imageView);
        return la;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("SettingAboutView", "onActivityCreated");
        // Runs here because onActivityCreated follows onCreateView, so the inflated layout holding
        // the logo view can already be found through the activity.
        prepareAboutView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("SettingAboutView", "onCreateView");
        View view = inflater.inflate(0x7f030023, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("SettingAboutView", "onPause");
        MobclickAgent.onPageEnd("SettingAboutView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("SettingAboutView", "onResume");
        MobclickAgent.onPageStart("SettingAboutView");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v("SettingAboutView", "onStart");
        Button backButton = (Button) getActivity().findViewById(R.id.about_back);
        backButton.setOnClickListener(new AboutBackClickListener(this));
    }

    public void prepareAboutView()
    {
        logoView = (ImageView) getActivity().findViewById(R.id.sensor_logo);
        // When AppConfig.isZh returns false, the second drawable is used.
        if(AppConfig.isZh())
        {
            logoView.setImageResource(0x7f02005c);
        }
        else
        {
            logoView.setImageResource(0x7f02000c);
        }
    }
}
