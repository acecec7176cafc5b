/*
 * Updates the left and right paging arrows when a page is selected, based on the size of the
 * shared ad list.
 */
package com.lanvivia.wall;

import android.view.View;

import com.lanvivia.wall.interfaces.PageChangeListener;

import java.util.List;

final class ArrowVisibilityListener implements PageChangeListener {
    private final List ads;

    private AdWallRTBActivity activity = null;

    ArrowVisibilityListener(AdWallRTBActivity activty, List ads) {
        this.activity = activty;
        this.ads = ads;
    }

    @Override
    public void onPageSelected(int postion) {
        // The left arrow is hidden only at position 0. The right arrow shows while position + 4 <
        // size, so with 6 ads it shows at position 0 (4 < 6) and hides at position 2 (6 < 6
        // fails).
        if (postion == 0) {
            activity.leftIcon.setVisibility(View.INVISIBLE);
            if (ads.size() > postion + 4) {
                activity.rightIcon.setVisibility(View.VISIBLE);
            } else {
                activity.rightIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.leftIcon.setVisibility(View.VISIBLE);
            if (postion + 4 < ads.size()) {
                activity.rightIcon.setVisibility(View.VISIBLE);
            } else {
                activity.rightIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

}
