// Temporary scaffold: Setting/SettingItemClickListener without its offer-wall row (4) until
// com.lanvivia.wall (issue 7) compiles; delete this file with that file's exclude in pom.xml.
package com.melraro.wristbandapp.Setting;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melraro.wristbandapp.Setting.band.BandSettingFragment;
import com.melraro.wristbandapp.Setting.SettingFunny.SettingFunnyFragment;
import com.melraro.wristbandapp.Setting.about.AboutFragment;
import com.melraro.wristbandapp.Setting.user.UserSettingFragment;
import com.melraro.wristbandapp.SettingActivity;

/**
 * Opens a settings screen by row position. The positions must match the order of menuTitles and
 * menuTitlesWithAd.
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;

    SettingItemClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
            int position, long id) {
        Log.i("my_" + position, "onItemClick clicked");
        // Positions outside 0 to 4 do nothing.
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
        }
    }
}
