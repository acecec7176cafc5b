package com.melraro.wristbandapp.History;

class LoadMoreTask implements Runnable {
    final HistoryFragment fragment;

    LoadMoreTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // measure the count of current items in the view.
        int curItems = fragment.loadedCount;

        // load 5 items from database, could have more.
        fragment.loadActivities(5);

        // notify loadMore complete;
        fragment.pullDownList.onLoadMoreComplete();

        // A full batch of 5 means more may exist, and a short batch means history is exhausted.
        // For example, with 20 loaded and 22 records in total, size 22 is not 25, so load-more
        // turns off.
        if (fragment.activities.size() == (curItems+5))
        {
            fragment.pullDownList.setMore(true);
        }
        else
        {
            fragment.pullDownList.setMore(false);
        }

        // refresh the whole view.
        fragment.adapter.notifyDataSetChanged();
    }
}
