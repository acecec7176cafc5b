package com.melraro.wristbandapp.Setting;

public class SettingFragment extends android.support.v4.app.Fragment {
}
