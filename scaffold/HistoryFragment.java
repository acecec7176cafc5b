package com.melraro.wristbandapp.History;

public class HistoryFragment extends android.support.v4.app.Fragment {
}
