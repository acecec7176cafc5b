/*
 * Caches the widgets of one history row, so HistoryAdapter can reuse an inflated row without
 * looking them up again.
 */
package com.melraro.wristbandapp.History;

import android.widget.RatingBar;
import android.widget.TextView;

final class HistoryViewHolder {

    TextView dayText;
    TextView monthText;
    TextView stepsText;
    RatingBar ratingBar;
    TextView sleepText;
    TextView sleepRateText;

    public void setRating(float rate) {
        this.ratingBar.setRating(rate);
    }
}
