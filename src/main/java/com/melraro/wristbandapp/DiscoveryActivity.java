/*
 * Shows a swipe-dismissable, animated list of four discovery cards under an optional advertising
 * banner. onCreate first fills the banner container according to network state and
 * AppConfig.getADConfig. It then wraps the card adapter in a swipe-to-dismiss adapter and a
 * bottom-in animation adapter, and feeds it positions 0 to 3. Swipes come back through onDismiss,
 * which removes cards from the inner adapter, and resume and pause report the page to the
 * analytics agent.
 */
package com.melraro.wristbandapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DiscoveryActivity extends Activity implements OnDismissCallback {
	static final String[] PLACEHOLDER_TEXTS = new String[] { "", "", "", "" };

	static final int[] ICON_IDS_FIRST = new int[] { R.drawable._2d, R.drawable._2h,
			R.drawable._2l, R.drawable._2p };

	static final int[] ICON_IDS_SECOND = new int[] { R.drawable._3d, R.drawable._3h,
			R.drawable._3l, R.drawable._3p };

	private LinearLayout bannerContainer;
	private AdViewRTBView rtbBannerView;

	private DiscoveryAdapter listAdapter;

	/**
	 * Yields [0, 1, 2, 3], one entry per card; the count matches the four-entry resource arrays
	 * above.
	 */
	private ArrayList createPositions() {
		ArrayList pos = new ArrayList<Integer>();
		for (int i = 0; i < 4; i++)
			pos.add(i);
		return pos;
	}

	/**
	 * This builder and setupMogoBanner add their view only when bannerContainer was found, so they
	 * must run after prepareScrollView has looked it up.
	 */
	private void setupRtbBanner() {
		rtbBannerView = new AdViewRTBView(this, AppConfig.AdView_BANNERID(),
				0, false);
		rtbBannerView.setShowCloseBtn(false);
		rtbBannerView.setOpenAnim(true);
		rtbBannerView.setReFreshTime(10);
		rtbBannerView.setOnAdViewListener(new KuaiyouAdListener(this));
		if (bannerContainer != null)
			bannerContainer.addView(rtbBannerView);

	}

	private void setupMogoBanner() {
		AdsMogoLayout listAdView = new AdsMogoLayout(this, AppConfig.Mogo_BANNERID());
		listAdView.setAdsMogoListener(new AdsMogoAdListener(this));

		if (bannerContainer != null) {
			// The Mogo layout is wrapped in a RelativeLayout so that it can fill the wrapper with
			// MATCH_PARENT on both axes.
			RelativeLayout rl = new RelativeLayout(this);
			rl.addView(listAdView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			bannerContainer.addView(rl);
		}
	}

	public void addBaidAdView() {
		AdView adView =new AdView(this);

		AdView.setAppSid(this, AppConfig.Baidu_BANNERID());  
		AdView.setAppSec(this, AppConfig.Baidu_BANNERID());
		
		adView.setListener(new BaiduAdListener(this));
		
		bannerContainer.addView(adView);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_discovery);

		// This must follow setContentView, because the banner container is looked up in the
		// inflated layout.
		prepareScrollView();

		ListView listView = (ListView) findViewById(R.id.discoveryList);
		listAdapter = new DiscoveryAdapter(this);
		SwipeDismissAdapter swipeAdapter = new SwipeDismissAdapter(listAdapter, this);
		SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
				swipeAdapter);
		// The outermost adapter is given the list view it animates before it is installed. After
		// that, DiscoveryAdapter is reached only through the swipe and animation wrappers.
		animAdapter.setAbsListView(listView);
		listView.setAdapter(animAdapter);

		listAdapter.addAll(createPositions());

	}

	public void prepareScrollView() {
		bannerContainer = (LinearLayout) this.findViewById(R.id.bannerDiscovery);

		// With no connection, the banner row is hidden and no ad view is built. Otherwise config 0
		// hides it, 1 builds the Baidu AdView, 2 the RTB view and 3 the Mogo layout, and any other
		// value falls back to the RTB view.
		boolean netavil = AdViewUtils.isConnectInternet(this);
		if (!netavil) {
			bannerContainer.setVisibility(View.GONE);
		} else {
			switch (AppConfig.getADConfig()) {
			case 0:
				bannerContainer.setVisibility(View.GONE);
				break;
			case 1:
				addBaidAdView();
				break;
			case 2:
				setupRtbBanner();
				break;
			
			case 3:
				setupMogoBanner();
				break;
			default:
				setupRtbBanner();
				break;
			}

		}
	}

	/**
	 * Swipe-dismiss callback. The swiped cards are removed from listAdapter, last first.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Removing the highest position first keeps the lower positions pointing at the same
		// cards. For example, with {3, 1}, dropping 3 first leaves the card at 1 where it was.
		for (int position : reverseSortedPositions)
			listAdapter.remove(position);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiscoveryActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DiscoveryActivity");

		MobclickAgent.onResume(this);
	}
}
