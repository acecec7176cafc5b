/*
 * Shows one ad's detail page, built in code from the AdsBean, ApplyAdBean, sdkType and colour in
 * the starting intent. onCreate lays out a title bar, a scrolling body with facts, an optional
 * points line and screenshots, and a fixed button bar, then gives the download button its first
 * state from what is installed, downloading or already on disk. While resumed it holds
 * DownloadService's single listener slot, so state changes reach setState and relabel the button
 * on the UI thread; onDestroy gives the slot up only if it still holds this activity.
 */
package com.lanvivia.wall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.bean.DownAppInfo;
import com.lanvivia.wall.interfaces.StateListener;
import com.lanvivia.wall.utils.DownloadService;
import com.lanvivia.wall.utils.ImageLoader;

import java.io.File;

/**
 * An ad's detail: icon, name, size, version, author, type, rating, points, description and
 * screenshots, with the download button (its text follows the download state) and a button back to
 * the list.
 */
public class AdWallDetialActivity extends Activity implements StateListener {
	AdsBean adsBean;
	ApplyAdBean applyAdBean;
	int sdkType;
	String packageName;
	Button downloadButton;
	View seeOtherButton;
	ImageView icon;
	/**
	 * Set only when isApkFileComplete gets past its link and storage checks.
	 */
	File apkFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The intent must carry adsBean; without it the package name below cannot be read.
		adsBean = (AdsBean) getIntent().getSerializableExtra("adsBean");
		applyAdBean = (ApplyAdBean) getIntent().getSerializableExtra("applyAdBean");
		// Missing extras fall back to sdkType 2, which allows the points line, and to the orange
		// of ThemeManager's default theme.
		sdkType = getIntent().getIntExtra("sdkType", 2);
		int bgcolor = getIntent().getIntExtra("bgcolor", 0xffff4a00);
		// Trimmed because it is passed to isAppInstalled and compared with equals against the
		// bundle ids of running downloads.
		packageName = adsBean.getdPackageName().trim();
		int pad = dip(8);

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(Color.WHITE);
		LinearLayout title = new LinearLayout(this);
		title.setBackgroundColor(bgcolor);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(pad, pad, pad, pad);
		Button close = new Button(this);
		close.setText("关闭");
		// The title's 关闭 and the bottom 看看其他 get the same listener type built with this activity,
		// so the two buttons act alike.
		close.setOnClickListener(new AdCloseClickListener(this));
		title.addView(close);
		title.addView(text("应用详情", 18, Color.WHITE));
		page.addView(title);

		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(pad * 2, pad, pad * 2, pad);
		LinearLayout head = new LinearLayout(this);
		head.setGravity(Gravity.CENTER_VERTICAL);
		icon = new ImageView(this);
		// A placeholder read as a classpath resource packaged with the code, not from the app's
		// res folder.
		icon.setImageDrawable(new android.graphics.drawable.BitmapDrawable(
				getClass().getResourceAsStream("/com/lanvivia/wall/assets/icon_wait.png")));
		head.addView(icon, new LinearLayout.LayoutParams(dip(64), dip(64)));
		LinearLayout facts = new LinearLayout(this);
		facts.setOrientation(LinearLayout.VERTICAL);
		facts.setPadding(pad, 0, 0, 0);
		facts.addView(text(adsBean.getdAppName(), 18, Color.BLACK));
		facts.addView(text("大小：" + adsBean.getdAppSize() + "  版本：" + adsBean.getdAppVersion(), 13, Color.DKGRAY));
		facts.addView(text("作者：" + adsBean.getdAppAuthor(), 13, Color.DKGRAY));
		facts.addView(text("类型：" + adsBean.getdAppType() + "  评分：" + adsBean.getAdRate() + "星", 13, Color.DKGRAY));
		head.addView(facts);
		body.addView(head);
		// Needs both sdkType 2 and a converted score above 0; a score of 0 leaves the line out.
		if (sdkType == 2 && adsBean.getAfter_conversion_score() > 0)
			body.addView(text("可得 " + LotteryUtils.formatScore(adsBean.getAfter_conversion_score()) + " "
					+ adsBean.getMonetary_unit() + "  " + adsBean.getScoreRoleText(), 14, bgcolor));
		body.addView(text(adsBean.getdAppDetail(), 14, Color.BLACK));

		LinearLayout shots = new LinearLayout(this);
		ImageLoader loader = new ImageLoader();
		// Pieces are trimmed and empty ones skipped, so "a.png,, b.png, " gives two screenshots.
		for (String url : adsBean.getAdPic().split(",")) {
			if (url.trim().length() == 0)
				continue;
			// Each ImageView is added before its load starts, keeping the list's order whatever
			// order the loads finish in; a null bitmap leaves that slot blank.
			final ImageView shot = new ImageView(this);
			shot.setPadding(0, 0, pad, 0);
			shots.addView(shot, new LinearLayout.LayoutParams(dip(120), dip(200)));
			loader.display(url.trim(), shot, "/Adview/ad", this, new ImageLoader.LoadCallback() {
				public void onImageLoaded(Bitmap bitmap, String url) {
					if (bitmap != null)
						shot.setImageBitmap(bitmap);
				}
			});
		}
		HorizontalScrollView shotScroll = new HorizontalScrollView(this);
		shotScroll.addView(shots);
		body.addView(shotScroll);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(body);
		// Height 0 with weight 1 lets the scroll take the room between title and button bar, so
		// the buttons stay on screen however long the body is.
		page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout buttons = new LinearLayout(this);
		buttons.setPadding(pad, pad, pad, pad);
		downloadButton = new Button(this);
		downloadButton.setOnClickListener(new AdDownloadClickListener(this));
		buttons.addView(downloadButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button seeOther = new Button(this);
		seeOther.setText("看看其他");
		seeOther.setOnClickListener(new AdCloseClickListener(this));
		seeOtherButton = seeOther;
		buttons.addView(seeOther, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		page.addView(buttons);
		setContentView(page);

		// The download button has no text until one of these branches sets it. An installed app
		// gets 打开应用; otherwise a running download wins over a finished file, and
		// isApkFileComplete, which can start DeleteUpdateFileTask, runs only when this package is
		// not downloading. onCreate is on the UI thread, so the updater is run directly.
		if (LotteryUtils.isAppInstalled(this, packageName))
			downloadButton.setText("打开应用");
		else
			new DownloadButtonUpdater(this, isHasAppDownLoading(packageName) ? DownloadService.APP_DOWNLING
					: isApkFileComplete(adsBean.getAdLink()) ? DownloadService.APP_DOWNSUCCESS
					: DownloadService.APP_DOWNFAILE).run();
		// The icon is fetched on its own thread after the content is set, answering through
		// AdIconHandler.
		new BitmapLoadThread(this, adsBean, new AdIconHandler(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Taken again on every resume, since other screens can take the single slot in the
		// meantime.
		DownloadService.setOnStateListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clearing only when the slot still holds this activity leaves a listener that another
		// screen set later in place.
		super.onDestroy();
		// the list's adapter takes the slot again when it draws
		if (DownloadService.listener == this)
			DownloadService.listener = null;
	}

	@Override
	public void setState(int state) {
		// DownloadService may call this off the UI thread; runOnUiThread runs the update at once
		// when already on it and posts it otherwise.
		runOnUiThread(new DownloadButtonUpdater(this, state));
	}

	/** True when some download of DownloadService is for this package. */
	boolean isHasAppDownLoading(String packageName) {
		SparseArray paths = DownloadService.notifyPath;
		// A null notifyPath counts as no downloads and gives false.
		for (int i = 0; paths != null && i < paths.size(); i++) {
			if (((DownAppInfo) paths.valueAt(i)).getBundleId().equals(packageName))
				return true;
		}
		return false;
	}

	/**
	 * True when the link's apk is on disk with the size the download stored; a file that is not
	 * complete is dropped.
	 */
	boolean isApkFileComplete(String adLink) {
		// Each of these cases answers false without touching the disk, leaving apkFile as it was
		// and starting no deletion.
		if (adLink == null || !adLink.contains("/") || !"mounted".equals(Environment.getExternalStorageState()))
			return false;
		apkFile = LotteryUtils.getApkFile(adLink);
		SharedPreferences sizes = getSharedPreferences("apkSize", 0);
		// The key is the link's last path part with every non-word character removed: a link
		// ending in "/app-1.2.apk" gives "app12apk".
		String key = adLink.substring(adLink.lastIndexOf("/")).replaceAll("\\W", "");
		// A size never stored reads as -1, which no file length equals, so such a file counts as
		// incomplete.
		if (apkFile.exists() && apkFile.length() == sizes.getInt(key, -1))
			return true;
		// The task runs on its own thread and this returns false without waiting for it.
		new Thread(new DeleteUpdateFileTask(this)).start();
		return false;
	}

	private TextView text(String s, int sp, int color) {
		TextView t = new TextView(this);
		t.setText(s);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		t.setTextColor(color);
		return t;
	}

	private int dip(int v) {
		// Rounds to nearest: at density 1.33125, dip(8) is 10.65 + 0.5, cast to 11, where a plain
		// cast would give 10.
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}
}
