/*
 * Moves the report pager forward one page when next is pressed; ViewPager clamps the index, so
 * pressing next on the last page leaves it in place.
 */
package com.melraro.wristbandapp.History;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final ReportActivity activity;

    NextPageClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
    }
}
