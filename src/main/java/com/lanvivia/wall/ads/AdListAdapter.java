/*
 * Feeds ad rows to a ListView. getView builds or reuses an AdItemView row, starts the icon load,
 * fills the texts from the AdsBean at that position, and picks the action label from the app's
 * install or download state. The adapter also registers itself as DownloadService's state listener
 * and hands each state change to a NotifyRunnable on the UI thread.
 */
package com.lanvivia.wall.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.bean.DownAppInfo;
import com.lanvivia.wall.interfaces.StateListener;
import com.lanvivia.wall.utils.DownloadService;
import com.lanvivia.wall.utils.ImageLoader;
import com.lanvivia.wall.utils.WallTheme;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class AdListAdapter extends BaseAdapter implements StateListener {
	Activity activity;
	ListView listView = null;
	List ads = null;
	private AdItemView itemView;
	private ImageLoader imageLoader;
	private int color = WallTheme.color;
	private int sdkType = 2;
	ApplyAdBean applyAdBean = null;
	public AdListAdapter(Activity activity, List ads, int color, int sdkType, ApplyAdBean applyAdBean,
			ListView listView) {
		this.applyAdBean = applyAdBean;
		this.activity = activity;
		this.ads = ads;
		this.color = color;
		this.sdkType = sdkType;
		this.listView = listView;
	}
	
	/**
	 * 该应用是否在下载当中
	 * @param packageName
	 * @return
	 */
	static boolean isHasAppDownLoading(String packageName) {
		// Scans DownloadService.notifyPath linearly, comparing each entry's bundle id with the
		// name; a null or empty array gives false.
		boolean ishasDownLoading = false;
		SparseArray<DownAppInfo> mSparseArray = DownloadService.notifyPath;
		if (mSparseArray != null && mSparseArray.size() > 0) {
			for (int i = 0; i < mSparseArray.size(); i++) {
				DownAppInfo dai = mSparseArray.valueAt(i);
				if (dai.getBundleId().equals(packageName)) {
					ishasDownLoading = true;
					break;
				}
			}
		}
		return ishasDownLoading;
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int i) {
		return ads.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ViewHolder holder;
		// Runs for every row but only acts while DownloadService has no listener, so the first
		// adapter to register stays the listener.
		registerStateListener();
		// A new row builds its views once and caches them in a ViewHolder; a recycled row takes
		// the holder back from its tag.
		if (view == null) {
			holder = new ViewHolder((byte) 0);
			itemView = new AdItemView(activity);
			view = itemView.createView();
			holder.adImage = (ImageView) view.findViewById(10001);
			holder.downloadIcon = (ImageView) view.findViewById(10026);
			holder.nameText = (TextView) view.findViewById(10002);
			holder.titleText = (TextView) view.findViewById(10003);
			holder.actionText = (TextView) view.findViewById(10004);
			holder.subTitleText = (TextView) view.findViewById(10035);
			holder.container = (RelativeLayout) view.findViewById(10009);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		String tag = ((AdsBean)this.ads.get(i)).getAdIcon();
		// AdImageCallback finds the view by this tag, so a recycled, retagged row is not
		// overwritten by an older load.
		holder.adImage.setTag(tag);
		if (imageLoader == null) {
			imageLoader = new ImageLoader();
		}
		BitmapDrawable bd = null;
		// The placeholder is also the fallback that AdImageCallback shows when the load returns no
		// bitmap.
		try (InputStream waitIcon = AdListAdapter.class.getResourceAsStream("/com/lanvivia/wall/assets/icon_wait.png")) {
			bd = new BitmapDrawable(waitIcon);
		} catch (IOException e) {
		}
		holder.adImage.setImageDrawable(bd);		
		imageLoader.display(tag, holder.adImage, "/Adview/ad", activity, new AdImageCallback(this, bd));

		String appName = ((AdsBean)this.ads.get(i)).getdAppName();
		if (appName != null && !"".equals(appName)) {
			holder.nameText.setText((CharSequence) appName);
		} else{
			holder.nameText.setText((CharSequence) "应用名不详");
		}
		
		holder.titleText.setText((CharSequence) ((AdsBean)this.ads.get(i)).getAdTitle());
		holder.titleText.setTextColor(WallTheme.titleTextColor);
		holder.subTitleText.setText((CharSequence) ((AdsBean)this.ads.get(i)).getAdSubTitle());
		holder.container.setBackgroundColor(this.color);
		// sdkType 2 shows score, monetary unit and a call to action on three lines; other types
		// show the score with a fixed suffix. A zero score hides the download icon and shows a
		// bold label with no score.
		if (this.sdkType == 2) {
			holder.actionText.setTextSize(1, LotteryUtils.getScreenWidth(activity) / 50);
			holder.actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			int amount = ((AdsBean)this.ads.get(i)).getAfter_conversion_score();
			if (amount == 0) {
				holder.downloadIcon.setVisibility(8);
				holder.actionText.getPaint().setFakeBoldText(true);
				holder.actionText.setText((CharSequence) "立即使用");
			} else {
				holder.actionText.setText((CharSequence) (LotteryUtils.formatScore(amount) + "\n" + ((AdsBean)this.ads.get(i)).getMonetary_unit() + "\n立即赚取"));
			}
		} else {
			int amount = ((AdsBean)this.ads.get(i)).getAfter_conversion_score();
			if (amount == 0) {
				holder.downloadIcon.setVisibility(8);
				holder.actionText.getPaint().setFakeBoldText(true);
				holder.actionText.setText((CharSequence) "立即下载");
			} else {
				holder.actionText.setText((CharSequence) (LotteryUtils.formatScore(amount) + " 彩币\n立即下载"));
			}
		}
		// The state checks below override the label set above, in this order: installed, already
		// downloading, then APK on storage.
		boolean usable = false;
		String packageName = ((AdsBean)this.ads.get(i)).getdPackageName();
		// Spaces are removed before the checks, and this cleaned name is what ItemClickListener
		// receives.
		packageName = packageName.replace(" ", "");
		if (LotteryUtils.isAppInstalled(activity, packageName)) {
			holder.downloadIcon.setVisibility(8);
			holder.actionText.getPaint().setFakeBoldText(true);
			holder.actionText.setText((CharSequence) "打开应用");
		} else if (isHasAppDownLoading(packageName)) {
			holder.downloadIcon.setVisibility(8);
			holder.actionText.getPaint().setFakeBoldText(true);
			holder.actionText.setText((CharSequence) "正在下载");
		} else if (!isHasAppDownLoading(packageName)) {
			String adLink = ((AdsBean)this.ads.get(i)).getAdLink();
			if ("mounted".equals(Environment.getExternalStorageState())) {
				File dir = new File(Environment.getExternalStorageDirectory(), "AppWall/download/");
				// Example: a link ending "/my-app_v2.apk" loses every non-word character and
				// becomes "myapp_v2apk". The text before the last "apk" gives file "myapp_v2.apk",
				// and "myapp_v2apk" is the preference key for the expected size.
				String fileName = adLink.substring(adLink.lastIndexOf("/"), adLink.length()).replaceAll("\\W", "");
				if (fileName.contains("apk")) {
					String baseName = fileName.substring(0, fileName.lastIndexOf("apk"));
					apkFile = new File(dir.getPath(), baseName + ".apk");
					SharedPreferences mSharedPreferences = activity.getSharedPreferences("apkSize", 0);
					// The stored default of -1 never equals a file length, so an unrecorded size
					// always starts ApkCheckRunnable.
					if (mSharedPreferences == null || !apkFile.exists() || apkFile.length() != mSharedPreferences.getInt(fileName, -1)) {
						new Thread(new ApkCheckRunnable(this)).start();
					} else {
						usable = true;
					}
				}
			}
			// The install label needs both the size match and LotteryUtils.isApkReady; otherwise
			// the download icon is shown with plain text.
			if (usable && LotteryUtils.isApkReady(((AdsBean)this.ads.get(i)).getAdLink())) {
				holder.downloadIcon.setVisibility(8);
				holder.actionText.getPaint().setFakeBoldText(true);
				holder.actionText.setText((CharSequence) "立即安装");
			} else {
				holder.actionText.getPaint().setFakeBoldText(false);
				holder.downloadIcon.setVisibility(0);
			}
		} else {
			holder.actionText.getPaint().setFakeBoldText(false);
			holder.downloadIcon.setVisibility(0);
		}
		String pakageName = packageName;
		holder.container.setOnClickListener(new ItemClickListener(this, pakageName, i));
		return view;
	}

	/**
	 * Holds the path from the last getView that reached the APK check; each such row overwrites
	 * it.
	 */
	File apkFile;

	public void refreshItems() {
		registerStateListener();
	}

	public void registerStateListener() {
		if (DownloadService.listener == null) {
			DownloadService.setOnStateListener(this);
		}
	}

	/**
	 * The state value is not used; the work is posted with runOnUiThread whatever thread calls
	 * this.
	 */
	@Override
	public void setState(int state) {		
		activity.runOnUiThread(new NotifyRunnable(this));
	}
}
