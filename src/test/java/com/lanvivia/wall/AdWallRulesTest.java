/*
 * Pins the rules the wall's jobs rest on, mostly by calling its methods directly instead of going
 * through the server. Replies are fed straight to AdRequestTask.handleResult, empty handler
 * messages to both singletons, and a failing icon to ImageCache. Then a repeated ad, a
 * configuration change, and the row and detail labels for each install, download and score state
 * are checked on a wall opened through WallTestBase.
 */
package com.lanvivia.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.bean.DownAppInfo;
import com.lanvivia.wall.interfaces.AdListener;
import com.lanvivia.wall.utils.DownloadService;
import com.lanvivia.wall.utils.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the wall's jobs rest on: reply parsing, repeated ads, and the download-state labels. */
@RunWith(RobolectricTestRunner.class)
public class AdWallRulesTest extends WallTestBase {

	/**
	 * Turns each listener callback into one line so a whole run of replies can be compared as a
	 * list.
	 */
	static class Answers implements AdListener {
		final List<String> got = new ArrayList<String>();

		public void onReceivedAd(List ads, int count, ApplyAdBean applyAdBean) {
			got.add(ads.size() + " ads, co " + count);
		}

		public void onReceivedFailedAd(Object source, String error) {
			got.add("failed: " + error);
		}
	}

	@Test
	public void repliesParseWithTheAdsAsArrayOrStringAndNoSuitableAdIsAnEmptyPage() throws Exception {
		AdWallRTBActivity a = openPointWall();
		Answers answers = new Answers();
		AdRequestTask task = new AdRequestTask(a, answers, 3);
		String ad = "{\"adi\":\"rtb_9\",\"dpn\":\"p\",\"awpti\":1}";
		// An ad array with co 2 gives two ads; the same ads sent as a JSON string with co 0 give
		// one ad.
		task.handleResult("{\"res\":1,\"co\":2,\"ad\":[" + ad + "," + ad + "]}");
		task.handleResult("{\"res\":1,\"co\":0,\"ad\":" + org.json.JSONObject.quote("[" + ad + "]") + "}");
		// A res of 0 with "no suitable ad" is an empty page with 0 ads, any other message is a
		// failure carrying it, and a null reply is a network failure.
		task.handleResult("{\"res\":0,\"mg\":\"no suitable ad\"}");
		task.handleResult("{\"res\":0,\"mg\":\"app not allowed\"}");
		task.handleResult(null);
		assertEquals(Arrays.asList("2 ads, co 2", "1 ads, co 0", "0 ads, co 0", "failed: app not allowed",
				"failed: 请检查网络！"), answers.got);
	}

	@Test
	public void aSuccessMessageWithoutItsObjectsReachesTheListenersAsAFailure() throws Exception {
		AdWallRTBScore score = AdWallRTBScore.getInstance(APP_ID);
		score.setOnAdScoreListener(new Recorder());
		// A bare Message carries no obj, so the score listener gets failure code 0 and the view's
		// listener a failure with the same text.
		score.handlerMsgs(new Message());
		Answers answers = new Answers();
		AdWallRTBView view = AdWallRTBView.getInstance(host);
		view.setOnAdListener(answers);
		view.handlerMsgs(new Message());
		// Idling runs anything the handlers posted to the main looper before the lists are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("failed 0 OBJ IS NULL"), Recorder.calls);
		assertEquals(Arrays.asList("failed: OBJ IS NULL"), answers.got);
	}

	@Test
	public void anIconThatCannotBeLoadedIsHandedBackAsNull() throws Exception {
		final List<Object> got = new ArrayList<Object>();
		// The server has no such file, and the callback still comes once, with null.
		new ImageCache().fetchDrawable(app, server.baseUrl() + "/files/missing.png", d -> got.add(d));
		await("the icon's answer", () -> got.size() == 1);
		assertEquals(null, got.get(0));
	}

	@Test
	public void anAdArrivingAgainLeavesTheListAndIdsMatchAfterTheUnderscore() throws Exception {
		AdWallRTBActivity a = openPointWall();
		// The id other_102 matches rtb_102 after the underscore, so it counts as the same ad
		// arriving again: afterwards indexOfAd finds no match for it and rtb_103 moves up to
		// position 1 of totallist.
		AdsBean again = new AdsBean();
		again.setIdAd("other_102");
		again.setAdWallPositionId(1);
		again.setMonetary_unit("金币");
		again.setdPackageName("com.example.other");
		a.onReceivedAd(new ArrayList(Arrays.asList(again)), 1, a.applyAdBean);
		assertEquals(2, a.appList.size());
		assertEquals(-1, a.indexOfAd(a.appList, again));
		assertEquals("rtb_103", ((AdsBean) a.totallist.get(1)).getIdAd());
	}

	@Test
	public void aRotatedWallKeepsItsListAndScore() throws Exception {
		final AdWallRTBActivity a = openPointWall();
		await("the score", () -> "500".equals(a.score_tv.getText().toString()));
		// After the change the list and score text are still there; the list's adapter counts one
		// row more than the three ads, so it wraps one extra view.
		a.onConfigurationChanged(new android.content.res.Configuration());
		assertEquals(3, a.listView.getAdapter().getCount() - 1);
		assertEquals("500", ((TextView) a.findViewById(10010)).getText().toString());
	}

	@Test
	public void rowLabelsFollowInstalledDownloadingDownloadedAndPoints() throws Exception {
		AdWallRTBActivity a = openPointWall();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.app101";
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		// An installed app101 makes row 0 offer to open the app.
		shadowOf(app.getPackageManager()).installPackage(installed);
		DownAppInfo downloading = new DownAppInfo();
		downloading.setBundleId("com.example.app102");
		// notifyPath is static; an entry whose bundle id is app102 marks row 1 as downloading.
		DownloadService.notifyPath = new android.util.SparseArray();
		DownloadService.notifyPath.put(7, downloading);
		// An empty apk file for row 2 with no download in progress does not count as downloaded:
		// the label still offers points and the file is removed in the background.
		File partial = LotteryUtils.getApkFile(((AdsBean) a.totallist.get(2)).getAdLink());
		partial.getParentFile().mkdirs();
		new FileOutputStream(partial).close();
		assertEquals("打开应用", AdWallJobsTest.label(a, 0));
		assertEquals("正在下载", AdWallJobsTest.label(a, 1));
		assertEquals("120\n金币\n立即赚取", AdWallJobsTest.label(a, 2));
		await("the partial apk dropped", () -> !partial.exists());
		((AdsBean) a.totallist.get(2)).setAfter_conversion_score(0);
		assertEquals("立即使用", AdWallJobsTest.label(a, 2));
	}

	@Test
	public void detailButtonFollowsTheDownloadState() throws Exception {
		AdWallRTBActivity a = openPointWall();
		AdsBean ad = (AdsBean) a.totallist.get(0);
		Intent intent = new Intent(app, AdWallDetialActivity.class).putExtra("adsBean", ad)
				.putExtra("applyAdBean", a.applyAdBean).putExtra("sdkType", 2);
		AdWallDetialActivity d = Robolectric.buildActivity(AdWallDetialActivity.class, intent).setup().get();
		// setState drives the label directly: downloading, then failed, which returns to the earn
		// label.
		d.setState(DownloadService.APP_DOWNLING);
		assertEquals("正在下载", d.downloadButton.getText().toString());
		d.setState(DownloadService.APP_DOWNFAILE);
		assertEquals("立即赚取", d.downloadButton.getText().toString());
		File apk = LotteryUtils.getApkFile(ad.getAdLink());
		apk.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(apk);
		out.write(new byte[10]);
		out.close();
		// The stored size of 10 for key app101apk is written to match the 10-byte file, and with
		// both in place the success state offers install and hides seeOtherButton.
		app.getSharedPreferences("apkSize", 0).edit().putInt("app101apk", 10).commit();
		d.setState(DownloadService.APP_DOWNSUCCESS);
		assertEquals("立即安装", d.downloadButton.getText().toString());
		assertEquals(View.INVISIBLE, d.seeOtherButton.getVisibility());
		// Clicking install opens the file and sends no click report.
		d.downloadButton.performClick();
		assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
		assertFalse(received("/wall/report/click?adi=rtb_101&"));
	}
}
