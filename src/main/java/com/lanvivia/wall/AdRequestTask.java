/*
 * Runs one ad request off the UI thread and hands its outcome to an AdListener. onPreExecute shows
 * a loading dialog, and doInBackground configures the shared AdWallRTBView request and fetches the
 * response with a GET. handleResult then parses the response, reports to onReceivedAd or
 * onReceivedFailedAd, and closes the dialog. A key press in the dialog can cancel the task and
 * send a cancel marker through the same handleResult.
 */
package com.lanvivia.wall;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdResponse;
import com.lanvivia.wall.interfaces.AdListener;

import java.util.ArrayList;

final class AdRequestTask extends AsyncTask {
    private String response = null;
    private AdResponse responseBean = null;
    private ArrayList adList = null;
    private AdListener listener = null;
    ProgressDialog progressDialog = null;
    private AdWallRTBActivity activity = null;
    /**
     * The constructor's argument replaces this value. It picks the request kind, and a value of 1
     * makes the loading dialog conditional.
     */
    private int adType = 5;

    public AdRequestTask(AdWallRTBActivity activity, AdListener listaner,
            int adType) {
        this.activity = activity;
        this.listener = listaner;
        this.adType = adType;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (LotteryUtils.isNetworkAvailable(activity)) {
            // The singleton view is configured first because getRequestInfo below reads this
            // state. Wall type 1 sends appIds; any other value sends gameIds.
            AdWallRTBView.getInstance(activity).initRequestInfo(
                    activity.appId, activity.sdkType,
                    adType, activity.selectedWallType,
                    activity.selectedWallType == 1 ? activity.appIds
                            : activity.gameIds, activity.userId);

            AdWallRTBView.getInstance(activity).setOnAdListener(activity);
            activity.applyAdBean = AdWallRTBView.getInstance(activity)
                    .getApplyAdBean();
            // Returns null on a non-200 reply or a connection error, which handleResult reports as
            // a network failure.
            response = AdWallApi.getResponse(LotteryUtils.requestUrl, AdWallRTBView.getInstance(activity)
                    .getRequestInfo());
            return response;
        } else {
            // This string is a marker that handleResult matches exactly; if only one side is
            // changed, the marker is sent to JSON parsing instead.
            return "没有网络连接";
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("正在加载...");
            progressDialog.setCanceledOnTouchOutside(false);
            // On key release, and only once a request bean exists, the task is cancelled and
            // finished by hand, since a cancelled AsyncTask never reaches onPostExecute. Returning
            // false leaves the key to the dialog's own handling.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && AdWallRTBView.getInstance(activity).getApplyAdBean() != null) {
                        cancel(true);
                        handleResult("user_cancel");
                    }
                    return false;
                }
            });
            // For type 1 the dialog is shown only when the current tab's list is empty, so loading
            // further pages runs without it; other types always show it.
            if (adType == 1) {
                if (activity.buttonTag == 0) {
                    if (activity.appList.isEmpty()) {
                        progressDialog.show();
                    }
                } else {
                    if (activity.gameList.isEmpty()) {
                        progressDialog.show();
                    }
                }
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    protected final void handleResult(String result) {
        super.onPostExecute(result);
        try {
            // user_cancel reports a failure with an empty message.
            if (null != result && result.equals("user_cancel")) {
                if (listener != null)
                    ((AdListener) listener).onReceivedFailedAd(null, "");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else if (null != result && result.equals("没有网络连接")) {
                if (listener != null)
                    ((AdListener) listener).onReceivedFailedAd(null, result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                if (result != null) {
                    responseBean = AdWallApi.praseFromJson(result);
                    // A non-zero result code is the success path. An ad list that parses empty is
                    // still reported as a failure with the server message.
                    if (responseBean.getResultCode()!=0) {
                        adList = AdWallApi.praseFromAds(responseBean
                                .getAdJson());
                        if (adList != null
                                && !adList.isEmpty()) {
                            if (listener != null)
                                ((AdListener) listener)
                                        .onReceivedAd(adList, responseBean
                                                .getAdCount(),
                                                activity.applyAdBean);
                        } else {
                            if (listener != null)
                                ((AdListener) listener)
                                        .onReceivedFailedAd(null,
                                                responseBean.getMessage());
                        }
                    } else {
                        // "no suitable ad" is delivered as an empty success with count 0, so the
                        // receiver turns off loading more; other messages are reported as
                        // failures.
                        if (responseBean.getMessage().equals("no suitable ad")) {
                            if (listener != null)
                                ((AdListener) listener).onReceivedAd(
                                        new ArrayList(), 0,
                                        activity.applyAdBean);
                        } else {
                            if (listener != null)
                                ((AdListener) listener)
                                        .onReceivedFailedAd(null,
                                                responseBean.getMessage());
                        }
                    }
                } else {
                    if (null != listener)
                        ((AdListener) listener).onReceivedFailedAd(null,
                                "请检查网络！");
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing or inside a listener lands here and is reported as a
            // parameter error, after which the dialog is closed.
            if (null != listener)
                ((AdListener) listener)
                        .onReceivedFailedAd(null, "获取参数错误");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
