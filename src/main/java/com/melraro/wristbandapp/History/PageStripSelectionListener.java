/*
 * Moves the report pager to the page chosen on the step strip, clamped to the last page, so with
 * four pages a pick of 6 becomes 3; picking the current page does nothing.
 */
package com.melraro.wristbandapp.History;

import com.melraro.wristbandapp.History.wizard.ui.PageStripListener;

class PageStripSelectionListener implements PageStripListener {
    final ReportActivity activity;

    PageStripSelectionListener(ReportActivity activity) {
        this.activity = activity;
    }

    public void onPageStripSelected(int position) {
        position = Math.min(activity.pagerAdapter.getCount() - 1, position);
        if (activity.pager.getCurrentItem() != position) {
            activity.pager.setCurrentItem(position);
        }
    }
}
