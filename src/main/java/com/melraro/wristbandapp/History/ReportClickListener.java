/*
 * Handles the history screen's report button by starting ReportActivity from the fragment's host
 * activity, with an explicit intent that carries no extras.
 */
package com.melraro.wristbandapp.History;

import android.content.Intent;
import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ReportClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        //get report activity
        Intent reportView = new Intent(fragment.getActivity(), ReportActivity.class);

        //start activity
        fragment.startActivity(reportView);
    }
}
