/*
 * Closes ReportActivity when its reset button is pressed, returning to the screen that started the
 * report.
 */
package com.melraro.wristbandapp.History;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ReportActivity activity;

    FinishClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
