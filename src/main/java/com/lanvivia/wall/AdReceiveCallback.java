/*
 * Receives the result of an ad request and merges it into the ad wall activity's state. On success
 * it sorts ads with position id 1 into the app or game list according to the request's wact flag.
 * It then extends the matching comma-separated id string, rebuilds the shared combined list from
 * that tab's list and refreshes the adapter. Both callbacks finish with endUpData, so the
 * activity's loading state is closed out after success and failure alike.
 */
package com.lanvivia.wall;

import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.interfaces.AdListener;

import java.util.List;

final class AdReceiveCallback implements AdListener {
    private AdWallRTBActivity activity = null;
    AdReceiveCallback(AdWallRTBActivity activty) {
        this.activity = activty;
    }
    @Override
    public void onReceivedAd(List adList, int count,
            ApplyAdBean applyAdBean) {

        // The currency unit is taken once, from the first ad, while it is still unset; a non-empty
        // unit posts message 1 so the handler can show it.
        if (activity.unit == null && !adList.isEmpty()
                && activity.wallView != null) {
            activity.unit = ((AdsBean) adList.get(0)).getMonetary_unit();
            if (!activity.unit.equals("")) {

                activity.handler.sendEmptyMessage(1);

            }
        }
        // A count of zero means there are no further pages: load-more is turned off and the
        // auto-load flag of the current tab (0 apps, 1 games) is cleared.
        if (count == 0) {
            activity.listView.setLoadMoreEnabled(false);
            if (activity.buttonTag == 0) {
                activity.isAutoApp = false;
            }
            if (activity.buttonTag == 1) {
                activity.isAutoGame = false;
            }
        }
        if (null != adList) {
            if (!adList.isEmpty()) {
                activity.applyAdBean = applyAdBean;
                // Clears the combined list; it is refilled below from one tab's list only.
                activity.totallist.removeAll(activity.totallist);

                for (int i = 0; i < adList.size(); i++) {
                    if (((AdsBean) adList.get(i)).getAdWallPositionId() == 1) {
                        if (applyAdBean.getAdWact() == 1) {
                            // An ad already in the list is removed rather than added a second
                            // time.
                            int n = activity.indexOfAd(activity.appList,
                                    (AdsBean) adList.get(i));
                            if (-1 == n) {
                                activity.appList.add((AdsBean) adList.get(i));
                            } else {

                                activity.appList.remove(n);
                            }

                        } else {
                            int n = activity.indexOfAd(activity.gameList,
                                    (AdsBean) adList.get(i));
                            if (-1 == n) {
                                activity.gameList.add((AdsBean) adList.get(i));
                            } else {
                                activity.gameList.remove(n);
                            }
                        }
                    }
                }

                if (applyAdBean.getAdWact() == 1) {

                    // Ids are appended with a leading comma, which is stripped when the string was
                    // empty. With appIds empty and ids "7,8", the result is "7,8"; a later "9"
                    // gives "7,8,9".
                    activity.appIds += "," + activity.getAdArrayId(adList);
                    if (activity.appIds.startsWith(",")) {
                        activity.appIds = activity.appIds.substring(1,
                                activity.appIds.length());
                    }

                    activity.totallist.addAll(activity.appList);

                } else {
                    activity.gameIds += "," + activity.getAdArrayId(adList);
                    if (activity.gameIds.startsWith(",")) {
                        activity.gameIds = activity.gameIds.substring(1,
                                activity.gameIds.length());
                    }

                    activity.totallist.addAll(activity.gameList);
                }
                if (null != activity.arrayadapter) {
                    activity.arrayadapter.refreshItems();
                    activity.arrayadapter.notifyDataSetChanged();
                }
                // 记录广告展示
                AdWallRTBView.reportImpression((AdsBean) adList.get(0),
                        applyAdBean, activity.getAdString(adList),
                        activity.getAdInfoString(adList));
            }
        }
        activity.endUpData();
    }

    @Override
    public void onReceivedFailedAd(Object source, String error) {

        activity.endUpData();
    }

}
