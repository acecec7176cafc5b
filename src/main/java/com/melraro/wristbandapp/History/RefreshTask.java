package com.melraro.wristbandapp.History;

/**
 * Posted by onRefresh. loadActivities reloads from the newest record, so new days appear at the
 * top.
 */
class RefreshTask implements Runnable {
    final HistoryFragment fragment;

    RefreshTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.activities.clear();

        // reload the history, 5 items more than before.
        fragment.loadActivities(5);

        // notify refresh is done.
        fragment.pullDownList.onRefreshComplete();
        // Re-enables load-more, which LoadMoreTask may have turned off.
        fragment.pullDownList.setMore(true);

        // refresh the list view
        fragment.adapter.notifyDataSetChanged();
    }
}
