/*
 * Moves the report pager back one page when previous is pressed; on the first page, ViewPager
 * keeps the index at 0.
 */
package com.melraro.wristbandapp.History;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final ReportActivity activity;

    PreviousPageClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
    }
}
