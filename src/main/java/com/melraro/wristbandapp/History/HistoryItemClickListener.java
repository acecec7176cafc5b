/*
 * Opens the detail view for a tapped history row. It logs the position and passes position minus
 * one to the fragment, so list position 1 maps to record index 0.
 */
package com.melraro.wristbandapp.History;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(fragment.logTag, "history_" + position + " clicked");
        fragment.onClickHistoryListItem(position-1);
    }
}
