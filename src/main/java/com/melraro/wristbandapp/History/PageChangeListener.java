/*
 * Keeps the report's step strip in line with the pager: each page the pager lands on is marked on
 * the strip, and the activity's pending selection flag is cleared.
 */
package com.melraro.wristbandapp.History;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ReportActivity activity;

    PageChangeListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageStrip.setCurrentPage(position);

        if (activity.pendingSelection) {
            activity.pendingSelection = false;
        }
    }
}
