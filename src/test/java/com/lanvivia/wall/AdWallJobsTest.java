/*
 * Runs the ad wall's main jobs end to end against the local AdServer prepared by WallTestBase.
 * Each test opens the wall from the SDK call or from the Settings row, acts through its views or
 * static SDK calls, and waits with await while background threads talk to the server. Results are
 * read back from the views, the intents and services Robolectric records, the toasts and
 * notifications, and the server's lists of ad requests and reports. Covered jobs are the first
 * page and score, tab caching, paging, the icon strip, downloads through DownloadService, event
 * reports, score query and consumption, the lottery variant and SDK settings.
 */
package com.lanvivia.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivia.lottery.LotteryMainActivity;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.standin.AdServer;
import com.lanvivia.wall.ads.AdScrollView;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.utils.DownloadService;
import com.lanvivia.wall.utils.InstallReceiver;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wall's jobs against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdWallJobsTest extends WallTestBase {

	/**
	 * Builds a fresh row view for the position, with no view to reuse, and reads its TextView
	 * 10004, the action label; AdWallRulesTest uses it too.
	 */
	static String label(AdWallRTBActivity a, int row) {
		View v = a.arrayadapter.getView(row, null, a.listView);
		return ((TextView) v.findViewById(10004)).getText().toString();
	}

	@Test
	public void settingsRowOpensTheWallWithTheFirstPageTheStripAndTheScore() throws Exception {
		final AdWallRTBActivity a = openFromSettings();
		// Opened from Settings the wall gets sdkType 2 and a first page of three ads, rtb_101
		// first.
		assertEquals(2, a.sdkType);
		assertEquals(3, a.arrayadapter.getCount());
		assertEquals("rtb_101", ((AdsBean) a.arrayadapter.getItem(0)).getIdAd());
		assertEquals("100\n金币\n立即赚取", label(a, 0));
		// The first page request carries wact=1 and awpti=3.
		assertTrue(adRequests().get(0).contains("wact=1&awpti=3&"));
		// The score arrives by its own request; 500 is the value WallTestBase seeds on the server.
		await("the score", () -> "500".equals(a.score_tv.getText().toString()));
		assertEquals("金币", ((TextView) ((LinearLayout) a.score_tv.getParent()).getChildAt(2)).getText().toString());
		// The loading dialog was shown with its message and has been dismissed by the time the
		// page is in.
		assertEquals("正在加载...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// View 10029 shows while the lottery strip 10040 stays hidden on the point wall.
		assertEquals(View.VISIBLE, a.findViewById(10029).getVisibility());
		assertEquals(View.GONE, a.findViewById(10040).getVisibility());
	}

	@Test
	public void tabsRequestTheirListOnceAndReuseItWithinFiveMinutes() throws Exception {
		final AdWallRTBActivity a = openPointWall();
		// Tab 10012 triggers one request with wact=2, whose two ads replace totallist.
		a.findViewById(10012).performClick();
		await("the game tab", () -> a.totallist.size() == 2);
		assertTrue(last(adRequests()).contains("wact=2&"));
		assertEquals("Block Puzzle", ((AdsBean) a.totallist.get(0)).getdAppName());
		// The request count is noted so the switch back to tab 10013 can be shown to reuse the
		// three ads already fetched without asking the server again.
		int requests = adRequests().size();
		a.findViewById(10013).performClick();
		assertEquals(3, a.totallist.size());
		assertEquals("Step Diary", ((AdsBean) a.totallist.get(0)).getdAppName());
		assertEquals(requests, adRequests().size());
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageUntilNoneIsLeft() throws Exception {
		final AdWallRTBActivity a = openPointWall();
		// Selecting the last of three rows and reporting an idle scroll makes the listener see the
		// list's end and ask for the next page.
		a.listView.setSelection(2);
		a.listView.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await("the second page", () -> a.totallist.size() == 5);
		assertTrue(last(adRequests()).contains("awpti=1&"));
		// The la list names every ad id already shown: 101 to 103 from the page and 151 to 155
		// from the five strip icons.
		assertTrue(last(adRequests()).contains("&la=101,102,103,151,152,153,154,155&"));
		int requests = adRequests().size();
		// After the second page no further request follows; the 200 ms sleep gives a would-be
		// request time to reach the server.
		a.listView.setSelection(4);
		a.listView.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Thread.sleep(200);
		assertEquals(requests, adRequests().size());
	}

	@Test
	public void iconStripSnapsMovesItsArrowsAndStartsADownload() throws Exception {
		AdWallRTBActivity a = openPointWall();
		LinearLayout icons = (LinearLayout) a.findViewById(10046);
		// Five icons sit in the strip; at the start the left arrow is hidden and the right one
		// shown.
		assertEquals(5, icons.getChildCount());
		assertEquals(View.INVISIBLE, a.leftIcon.getVisibility());
		assertEquals(View.VISIBLE, a.rightIcon.getVisibility());
		AdScrollView strip = (AdScrollView) a.findViewById(10045);
		// pageWidth is static and set to 100 so that an offset of 160 lies between pages; a down
		// and up with no movement makes the strip snap, after which the arrows swap.
		AdScrollView.pageWidth = 100;
		strip.scrollTo(160, 0);
		long t = SystemClock.uptimeMillis();
		strip.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		strip.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		await("the snap", () -> a.leftIcon.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, a.rightIcon.getVisibility());
		icons.getChildAt(0).performClick();
		// The download intent is read from the application because the click starts the service on
		// it, not on the activity.
		Intent download = shadowOf(app).getNextStartedService();
		assertTrue(download.getStringExtra("adview_url").endsWith("/files/app151.apk"));
		// Besides starting the download, the click sends a click report for rtb_151.
		await("the click report", () -> received("/wall/report/click?adi=rtb_151&"));
	}

	@Test
	public void rowActionReportsTheClickAndDownloads() throws Exception {
		AdWallRTBActivity a = openPointWall();
		// Button 10009 in row 1 starts DownloadService and sends both a click and a download
		// report for rtb_102.
		a.arrayadapter.getView(1, null, a.listView).findViewById(10009).performClick();
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		await("the reports", () -> received("/wall/report/click?adi=rtb_102&") && received("/wall/report/download?adi=rtb_102&"));
	}

	@Test
	public void rowOpensTheDetailWithTheAdAndItsButton() throws Exception {
		AdWallRTBActivity a = openPointWall();
		// Robolectric only records the started activity, so the test builds the detail screen
		// itself from that intent.
		a.listView.performItemClick(null, 0, 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(AdWallDetialActivity.class.getName(), intent.getComponent().getClassName());
		final AdWallDetialActivity d = Robolectric.buildActivity(AdWallDetialActivity.class, intent).setup().get();
		assertEquals("Step Diary", d.adsBean.getdAppName());
		assertEquals("立即赚取", d.downloadButton.getText().toString());
		// The icon is fetched in the background; its width of 40 identifies the image the server
		// serves.
		await("the icon", () -> ((BitmapDrawable) d.icon.getDrawable()).getBitmap().getWidth() == 40);
		d.seeOtherButton.performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void aDownloadCompletesInstallsAndTheRowSaysInstall() throws Exception {
		final AdWallRTBActivity a = openPointWall();
		a.arrayadapter.getView(0, null, a.listView).findViewById(10009).performClick();
		Intent start = shadowOf(app).getNextStartedService();
		// The started service is only recorded, so the test creates it and calls onStartCommand
		// with start id 1; the download is over once notifyPath has no entry left.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		await("the download", () -> DownloadService.notifyPath.size() == 0);
		File apk = LotteryUtils.getApkFile(start.getStringExtra("adview_url"));
		// Integer division checks the file size is in the range 10000 to 10999 bytes.
		assertEquals(10, apk.length() / 1000);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("立即安装", label(a, 0));
		// "notification" is the value of Context.NOTIFICATION_SERVICE.
		android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService("notification");
		assertEquals("下载完成，点击安装", shadowOf(nm).getAllNotifications().get(0).extras
				.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void aDownloadWithoutContentLengthCompletesAndAnEmptyErrorReplyFails() throws Exception {
		final AdWallRTBActivity a = openPointWall();
		// With the JDK HTTP server a length of 0 means a chunked reply with no Content-Length, so
		// the download must finish without knowing the size.
		server.routes.put("/files/app101.apk", ex -> {
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(new byte[10000]);
			ex.getResponseBody().close();
		});
		// A length of -1 sends the 404 with no body at all.
		server.routes.put("/files/app102.apk", ex -> ex.sendResponseHeaders(404, -1));
		a.arrayadapter.getView(0, null, a.listView).findViewById(10009).performClick();
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		await("the download", () -> DownloadService.notifyPath.size() == 0);
		assertEquals(10000, LotteryUtils.getApkFile(start.getStringExtra("adview_url")).length());
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		assertEquals("立即安装", label(a, 0));
		// The second row's download fails: no install is started and no apk file is left behind.
		a.arrayadapter.getView(1, null, a.listView).findViewById(10009).performClick();
		start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		await("the failed download", () -> DownloadService.notifyPath.size() == 0);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertFalse(LotteryUtils.getApkFile(start.getStringExtra("adview_url")).exists());
	}

	@Test
	public void scoreQueryHandsTheCreditedPointsToTheAppsListenerWhichToastsThem() throws Exception {
		final AdWallRTBActivity a = openFromSettings();
		// Report type 3 for rtb_101 leads to an activation report; the following score query then
		// shows 600 instead of 500 and the wall's own listener toasts the task's app name and 100
		// points.
		AdWallRTBView.reportAppDownload(a, 3, (AdsBean) a.totallist.get(0), a.applyAdBean, null, null);
		await("the activation", () -> received("/wall/report/active?adi=rtb_101&"));
		AdWallRTBScore.querryScore(a, APP_ID, a);
		await("the score", () -> "600".equals(a.score_tv.getText().toString()));
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("通知：恭喜您完成「Step Diary」任务，获得100积分",
				((TextView) ((LinearLayout) toast).getChildAt(0)).getText().toString());
	}

	@Test
	public void consumeScoreAnswersItsListener() throws Exception {
		Recorder listener = new Recorder();
		// Recorder.calls is static because it gathers every listener call; 120 taken from 500
		// leaves 380 with request type 1 and an empty point list.
		AdWallRTBScore.consumeScore(app, APP_ID, 120, listener);
		await("the consume", () -> Recorder.calls.size() == 1);
		// 1000 is more than the 380 left, so the listener gets failure code 1 with the server's
		// message.
		AdWallRTBScore.consumeScore(app, APP_ID, 1000, listener);
		await("the refusal", () -> Recorder.calls.size() == 2);
		assertEquals("ok 1 380 []", Recorder.calls.get(0));
		assertEquals("failed 1 积分不足", Recorder.calls.get(1));
	}

	@Test
	public void eventsAreReportedToTheServer() throws Exception {
		AdWallRTBActivity a = openPointWall();
		// The first impression report lists the page's ids followed by the strip's, starting with
		// rtb_151.
		await("the impression", () -> received("/wall/report/impression?adi=rtb_101,rtb_102,rtb_103,rtb_151"));
		a.arrayadapter.getView(2, null, a.listView).findViewById(10009).performClick();
		Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// The package-added broadcast is delivered by calling the receiver directly with the
		// package of row 2's ad.
		new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app103")));
		await("install and activation", () -> received("/wall/report/install?adi=rtb_103&")
				&& received("/wall/report/active?adi=rtb_103&"));
		// The install and activation reports carry the ad's package name as dpn.
		assertTrue(received("&dpn=com.example.app103&"));
	}

	@Test
	public void aReportThatAsksForPostIsPosted() throws Exception {
		// The route records method and body, and the synchronized list lets the server thread add
		// to it.
		final List<String> got = Collections.synchronizedList(new java.util.ArrayList<String>());
		server.routes.put("/wall/report/form", ex -> {
			got.add(ex.getRequestMethod() + " " + AdServer.readBody(ex));
			AdServer.replyJson(ex, "{\"res\":1}");
		});
		// run is called on the test thread, so the request is over before the assertion; the true
		// flag makes the query string go out as a POST body.
		new RetryRequest("adi=rtb_101&ai=info101", server.baseUrl() + "/wall/report/form", true).run();
		assertEquals(Arrays.asList("POST adi=rtb_101&ai=info101"), got);
	}

	@Test
	public void lotteryWallShowsTheStripAndJoinOpensTheLottery() throws Exception {
		// Opened with only an appId extra the wall shows the lottery strip 10040, its pool text
		// and rows priced in lottery coins.
		AdWallRTBActivity a = open(new Intent(app, AdWallRTBActivity.class).putExtra("appId", APP_ID));
		assertEquals(View.VISIBLE, a.findViewById(10040).getVisibility());
		LinearLayout strip = (LinearLayout) a.findViewById(10040);
		assertEquals("本期奖池 500 万, 参与即有机会中奖", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("100 彩币\n立即下载", label(a, 0));
		// Button 10037 starts LotteryMainActivity with the same appId.
		a.findViewById(10037).performClick();
		Intent lottery = shadowOf(a).getNextStartedActivity();
		assertEquals(LotteryMainActivity.class.getName(), lottery.getComponent().getClassName());
		assertEquals(APP_ID, lottery.getStringExtra("appId"));
	}

	@Test
	public void sdkSettingsReachTheRequestsAndTheScreen() throws Exception {
		// setUserId is static and appended as the last parameter of each ad request.
		AdWallRTBView.setUserId("user42");
		AdWallRTBView.getInstance(host).setDispalyTotalPoint(false);
		AdWallRTBView.getInstance(host).setLogMode(true);
		AdWallRTBActivity a = openPointWall();
		assertTrue(adRequests().get(0).endsWith("&userId=user42"));
		// With total points switched off the score row's parent is hidden.
		assertEquals(View.GONE, ((View) a.score_tv.getParent()).getVisibility());
		assertTrue(LotteryUtils.logMode);
		assertTrue(AdWallRTBView.getInstance(host).getRequestInfo().contains("&aid=" + APP_ID + "&"));
		// While the wall type is still the point-wall type set in setup, requestLotteryWall starts
		// nothing; after setWallTypeDefault it starts the wall with sdkType 3.
		AdWallRTBView.getInstance(host).requestLotteryWall(APP_ID, false);
		assertEquals(null, shadowOf(host).getNextStartedActivity());
		AdWallRTBView.getInstance(host).setWallTypeDefault();
		AdWallRTBView.getInstance(host).requestLotteryWall(APP_ID, false);
		assertEquals(3, shadowOf(host).getNextStartedActivity().getIntExtra("sdkType", 0));
	}
}
