/*
 * Routes clicks on the settings menu by position. Positions 0 to 3 replace the current screen
 * through SettingActivity.changeFragment with a new user, band, funny or about fragment. Position
 * 4 exists only in the ad menu and opens an offer wall from the SDK chosen by
 * AppConfig.getADWALLConfig(): 1 uses Baidu OffersManager, and 2 uses the LanviVia AdWallRTBView,
 * with WallScoreListener receiving the points earned.
 */
package com.melraro.wristbandapp.Setting;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobads.appoffers.OffersManager;
import com.melraro.wristbandapp.Setting.band.BandSettingFragment;
import com.melraro.wristbandapp.Setting.SettingFunny.SettingFunnyFragment;
import com.melraro.wristbandapp.Setting.about.AboutFragment;
import com.melraro.wristbandapp.Setting.user.UserSettingFragment;
import com.melraro.wristbandapp.SettingActivity;
import com.melraro.wristbandapp.config.AppConfig;
import com.lanvivia.wall.AdWallRTBView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;

    SettingItemClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
            int position, long id) {
        Log.i("my_" + position, "onItemClick clicked");
        // Positions follow SettingFragment's title arrays; any other position, and any wall config
        // other than 1 or 2, does nothing.
        switch (position) {
        case 0://用户信息
            SettingActivity.changeFragment(new UserSettingFragment());
            break;
        case 1://手环设置
            SettingActivity.changeFragment(new BandSettingFragment());
            break;
        case 2://趣味功能
            SettingActivity.changeFragment(new SettingFunnyFragment());
            break;
        case 3://关于我们
            SettingActivity.changeFragment(new AboutFragment());
            break;
        case 4://积分墙
            if (AppConfig.getADWALLConfig() == 1) {// 百度广告墙
                OffersManager.setAppSid(AppConfig.Baidu_WALLID());
                OffersManager.setAppSec(AppConfig.Baidu_WALLID());
                OffersManager.showOffers(this.fragment.getActivity());
            } else if ( AppConfig.getADWALLConfig() == 2) {// 艾德sdk LanviVia
                AdWallRTBView.getInstance(this.fragment.getActivity()).setDispalyTotalPoint(false);
                // The SDK is given WallScoreListener.class, not an instance, as the receiver of
                // score callbacks.
                AdWallRTBView.getInstance(this.fragment.getActivity()).setListenerName(WallScoreListener.class);
                AdWallRTBView.getInstance(this.fragment.getActivity()).requestPointWall(AppConfig.AdView_WALLID(), false, 2);
            }
            break;
        }
    }
}
