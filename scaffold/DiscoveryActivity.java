package com.melraro.wristbandapp;

public class DiscoveryActivity extends android.app.Activity {
}
