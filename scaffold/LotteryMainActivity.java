package com.lanvivia.lottery;

public class LotteryMainActivity extends android.support.v4.app.FragmentActivity {
}
