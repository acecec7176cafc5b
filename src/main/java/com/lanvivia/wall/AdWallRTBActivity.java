/*
 * Runs an ad wall screen with two tabs, app and game. The static buttonTag holds the selected tab.
 * onCreate reads the intent extras. For sdkType 3 it first sends a request to openrequest.do with
 * AdWallConnectionListener; for any other type it calls initData, which builds the WallView and
 * starts an AdRequestTask. Each response reaches onReceivedAd, which files ads into per-tab lists:
 * row ads go to appList or gameList, picture ads to appSubList or gameSubList. updateDataSource
 * and refreashData then copy the selected tab into totallist and subList. The single AdListAdapter
 * and the picture strip display those two lists. sdkType 2 adds a score label and the picture
 * strip; sdkType 3 adds a lottery panel.
 */
package com.lanvivia.wall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.lottery.bean.DensityUtil;
import com.lanvivia.lottery.common.HttpRequestTask;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.view.list.AdListView;
import com.lanvivia.lottery.view.list.AdListView.LoadMoreListener;
import com.lanvivia.wall.ads.AdIconGallery;
import com.lanvivia.wall.ads.AdListAdapter;
import com.lanvivia.wall.ads.AdScrollView;
import com.lanvivia.wall.ads.WallView;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.interfaces.AdListener;
import com.lanvivia.wall.interfaces.OnAdScoreListener;
import com.lanvivia.wall.utils.DownloadService;
import com.lanvivia.wall.utils.ImageCache;
import com.lanvivia.wall.utils.UiConstants;
import com.lanvivia.wall.utils.WallTheme;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdWallRTBActivity extends Activity implements View.OnClickListener, LoadMoreListener, OnAdScoreListener, AdListener {
	
	/**
	 * These are the two values buttonTag takes, and they choose which pair of per-tab lists feeds
	 * totallist and subList.
	 */
	private static final int APPBTN = 0;
	private static final int GAMEBTN = 1;
	/**
	 * Both fields are static, so every instance of this activity shares them;
	 * onConfigurationChanged rebuilds the wall from json and shows score in the score label.
	 */
	static double score = 0;
	static String json = "";
	// 活动列表选中标志
	public static int buttonTag = APPBTN;
	private Button appButton;
	private Button gameButton;
	/**
	 * Assigned only by viewInit, or by the fallback in onReceivedFailedAd, from view id 10014 of
	 * the current content view, so it is null until the first list refresh.
	 */
	AdListView listView;
	TextView score_tv;
	AdListAdapter arrayadapter;
	int sdkType;
	
	String appId;
	boolean isAutoApp = true;
	boolean isAutoGame = true;
	/**
	 * appList and gameList accumulate row ads (position id 1) for each tab. totallist is the list
	 * the adapter was built over, so it is refilled in place rather than replaced.
	 */
	ArrayList appList = new ArrayList();
	ArrayList gameList = new ArrayList();
	ArrayList totallist = new ArrayList();
	/**
	 * appSubList and gameSubList hold picture ads (position ids 2 and 4) for each tab; subList is
	 * the selected tab's copy passed to inivViewPager2.
	 */
	private ArrayList appSubList = new ArrayList();
	private ArrayList gameSubList = new ArrayList();
	private ArrayList subList = new ArrayList();
	int counts = 0;
	public int backGroundColor=0xffff4a00;
	public int backGroundColor_red=0xffff4a00;
	public int backGroundColor_blue=0xff0ba4d0;
	public float screenDensity = 1.5f;
	/**
	 * Set to 1 when the app tab is chosen and to 2 for the game tab.
	 */
	int selectedWallType = 1;
	ApplyAdBean applyAdBean = null;
	/**
	 * These hold comma-joined numeric ad ids gathered across responses, one string per tab.
	 */
	String appIds = "";
	String gameIds = "";
	/**
	 * Taken from the "theme" extra; the value 5 gives the tabs a red-on-white highlight instead of
	 * the WallTheme colours.
	 */
	int color = 3;
	/**
	 * 1000*60*5 = 300000 ms. onClick compares this to the time since lastTime, which is when it
	 * last started a request.
	 */
	private long timeInterval = 1000*60*5;
	private long lastTime = 0;
	WallView wallView = null;
	String unit = null;
	/**
	 * Passed to WallView: true when built from onCreate, false when rebuilt in
	 * onConfigurationChanged.
	 */
	boolean reset = true;
	boolean lotteryMsgStatus = false;
	/**
	 * The lottery request started in onCreate; wallAsynTask is the current ad request. Each is
	 * cancelled before it is replaced and again in onDestroy.
	 */
	private HttpRequestTask asyncTaskUtil = null;
	private AdRequestTask wallAsynTask = null;
	String userId = "";
	private LinearLayout linearLayout;
	private AdScrollView mScrollView; 
	private LinearLayout mLayout; // 容纳添有图片的LinearLayout的容器布局
	ImageView leftIcon, rightIcon;
	/**
	 * Restored from saved state when there is one, otherwise read from the intent. It is saved
	 * again in onSaveInstanceState and passed to AdWallRTBScore.makeListener.
	 */
	private String clsName = null;
	
	/**
	 * onReceivedAd sends message 1 here once a non-empty monetary unit is known.
	 */
	Handler handler = new WallRefreshHandler(this);
	
	/**
	 * 判断List 是否含有该object，返回其下标，不存在返回-1
	 */
	final int indexOfAd(List data, AdsBean object) {
		// Ids are compared by the token after the first underscore, so "a_42" matches "b_42". The
		// loop never breaks, so the last match wins. An id with no underscore has no token [1] and
		// throws ArrayIndexOutOfBoundsException.
		int i = -1;
		String newId = object.getIdAd().split("_")[1];
		int count = data.size();
		for (int j = 0; j < count; j++) {
			String oldId = ((AdsBean)data.get(j)).getIdAd().split("_")[1];
			if (oldId.equals(newId)) {
				i = j;
			}
		}

		return i;
	}

	/**
	 * 初始化视图并请求广告数据
	 */
	final void initData(String adJson) {
		// The view is built first, so the buttons, list container and score label exist before the
		// request's results arrive.
		initView(adJson);
		// An unfinished earlier request is cancelled so it does not keep running beside the new
		// one.
		if (wallAsynTask != null) {
			if (wallAsynTask.getStatus() != AsyncTask.Status.FINISHED) {
				wallAsynTask.cancel(true);
			}
		}
		// The action code is 5 by default and 3 for sdkType 2; onClick makes the same choice,
		// while loadData always uses 1.
		int action = 5;
		if (sdkType == 2) {
			action = 3;
		} 
		wallAsynTask = new AdRequestTask(this, this, action);
		wallAsynTask.execute();
		if (sdkType == 2) {
			// Passing this as the listener routes the score result to onReceivedScoreSuccess or
			// onReceivedScoreFaild.
			AdWallRTBScore.querryScore(this, appId, this);
		}
	}
	
	/**
	 * 视图刷新
	 */
	private void refreashData() {
		// removeAll(list) with the list itself empties it. Both display lists are then refilled
		// from the cached per-tab lists without any network request.
		subList.removeAll(subList);
		totallist.removeAll(totallist);
		if (buttonTag == APPBTN) {
			subList.addAll(appSubList);
			totallist.addAll(appList);
		} else {
			subList.addAll(gameSubList);
			totallist.addAll(gameList);
		}
		if (sdkType == 2) {
			inivViewPager2(subList);
		}
		// On the first call viewInit locates listView and dataInit wraps totallist in an adapter.
		// After that, the adapter already holds totallist, so notifyDataSetChanged is enough.
		if (arrayadapter == null) {
			viewInit();
			dataInit(totallist, applyAdBean);
		} else {
			arrayadapter.registerStateListener();
			arrayadapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新抽奖信息
	 */
	private void refreshLotteryMsg() {
		// Only the lottery type (sdkType 3) sends this, and only while lotteryMsgStatus is false.
		// The reply goes to LotteryConnectionCallback.
		if (!lotteryMsgStatus && sdkType == 3) {
			@SuppressWarnings("unchecked")
			Map hashMap = RequestParams.getBaseParams(this);
			String sInfo = LotteryUtils.getUserPhone(this);
			hashMap.put("userPhone", sInfo);
			hashMap.put("appKey", appId);
			HttpRequestTask asyncTaskUtil = new HttpRequestTask(
					this,
					RequestParams.buildParamString(hashMap),
					RequestParams.buildParamExtra(hashMap),
					RequestParams.BASE_URL
							+ "/openrequest.do", true, true,
					new LotteryConnectionCallback(this));
			asyncTaskUtil.execute();
		}
		
		
	}
	/**
	 * 数据源更新
	 */
	private void updateDataSource() {
		// 更新主数据源的值
		if (totallist != null && totallist.isEmpty()) {
			if (buttonTag == APPBTN) {
				if (appList != null && !appList.isEmpty() ) {
					totallist.addAll(appList);
				}
				
			} else {
				if (gameList != null && !gameList.isEmpty()) {
					totallist.addAll(gameList);
				}
			}
		}
		
		// 更新子数据源
		if (subList != null && subList.isEmpty()) {
			if (buttonTag == APPBTN) {
				if (appSubList != null && !appSubList.isEmpty()) {
					subList.addAll(appSubList);
				}
			} else {
				if (gameSubList != null && !gameSubList.isEmpty()) {
					subList.addAll(gameSubList);
				}
			}
		}
		
		// 更新图片广告列表
		if(sdkType == 2){
			inivViewPager2(subList);
		}
		// 处理视图刷新
		if (arrayadapter == null) {
			viewInit();
			dataInit(totallist, applyAdBean);
		} else {
			arrayadapter.registerStateListener();
			arrayadapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 视图数据加载
	 */
	public void dataInit(List list, ApplyAdBean applyAdBean) {
		// The adapter is created once; later calls do nothing, so the first list passed stays its
		// backing data.
		if (arrayadapter == null) {
			arrayadapter = new AdListAdapter(this, list, WallTheme.color, sdkType, applyAdBean, listView);
			listView.setAdapter(arrayadapter);
		}
	}

	/**
	 * 终止刷新处理
	 */ 
	public void endUpData() {
		listView.stopLoadMore();
	}

	/**
	 * 广告ID值封装处理
	 */
	public String getAdArrayId(List adArray) {
		// For ids "p_7" and "p_9" this returns "7,9"; an empty list returns "".
		StringBuffer sb = new StringBuffer();
		int size = adArray.size();
		for (int index = 0; index < size; index++) {
			sb.append(((AdsBean)adArray.get(index)).getIdAd().split("_")[1]);
			if (index != size - 1)
				sb.append(',');
		}
		return sb.toString();
	}

	/**
	 * 广告参数值封装处理
	 */
	public String getAdInfoString(List adArray) {
		// The getAdInfo values are joined with commas, in list order, with no trailing comma.
		StringBuffer sb = new StringBuffer();
		int size = adArray.size();
		for (int i2 = 0; i2 < size; i2++) {
			sb.append(((AdsBean)adArray.get(i2)).getAdInfo());
			if (i2 != size - 1)
				sb.append(',');
		}
		return sb.toString();
	}
	
	/**
	 * 广告ID值封装处理
	 */
	public String getAdString(List adArray) {
		// Unlike getAdArrayId, this joins the full ids, so "p_7" and "p_9" give "p_7,p_9".
		StringBuffer sb = new StringBuffer();
		int size = adArray.size();
		for (int index = 0; index < size; index++) {
			sb.append(((AdsBean)adArray.get(index)).getIdAd());
			if (index != size - 1)
				sb.append(',');
		}
		return sb.toString();
	}
	
	/**
	 * 获取图片drawable对象
	 */
	public BitmapDrawable getRessDrawable(String filename ){   
        // The image is read from the classpath under /com/lanvivia/wall/assets/. An IOException
        // leaves the result null.
        BitmapDrawable drawable = null;
        try (InputStream in = getClass().getResourceAsStream("/com/lanvivia/wall/assets/"+filename)) {
            drawable = new BitmapDrawable(in);
        } catch (IOException e) {
        }
        return drawable;
    } 
	
	/**
	 * 初始化广告列表界面
	 */
	public void initView(String dataJson) {
		// Each call builds a fresh WallView and makes it the content view, and views are looked up
		// by fixed numeric ids. viewInit must therefore run after this method, or it would search
		// the old layout.
		wallView = new WallView(this, dataJson, reset, backGroundColor, sdkType);
		LinearLayout mLott = (LinearLayout) wallView.findViewById(10040);
		// Id 10040 is the lottery panel, shown only for sdkType 3 with its join button wired;
		// otherwise it is hidden.
		if (sdkType == 3) {
			mLott.setVisibility(View.VISIBLE);
			Button lott_joinBtn = (Button) wallView.findViewById(10037);
			lott_joinBtn.setOnClickListener(new LotteryButtonClickListener(this));
		} else {
			mLott.setVisibility(View.GONE);
		}
		score_tv = (TextView) wallView.findViewById(10010);
		
		mScrollView = (AdScrollView) wallView.findViewById(10045);
		mLayout = (LinearLayout) wallView.findViewById(10046);
		// The picture container is emptied so inivViewPager2 can fill it again.
		if (mLayout != null) {
			mLayout.removeAllViews();
		}
		appButton = (Button) wallView.findViewById(10013);
		gameButton = (Button) wallView.findViewById(10012);
		// Under theme 5 the app tab starts highlighted, matching the default buttonTag.
		if (color == 5) {
			appButton.setTextColor(Color.RED);
			appButton.setBackgroundColor(Color.WHITE);
			gameButton.setBackgroundColor(0x333e3e3e);
		}
		
		ImageView closeBtn = (ImageView) wallView.findViewById(10032);
		closeBtn.setOnClickListener(new BackClickListener(this));
		leftIcon = (ImageView) wallView.findViewById(10031);
		rightIcon = (ImageView) wallView.findViewById(10030);
		appButton.setOnClickListener(this);
		gameButton.setOnClickListener(this);
		setContentView(wallView);
	}

	public void inivViewPager2(List PicList) {
		// The strip (id 10029) is shown only for a non-empty list. The left arrow always starts
		// hidden, and the right arrow appears only above 4 pictures: 5 pictures show it, 4 do not.
		// Each call creates a new gallery with a new ImageCache.
		LinearLayout picLayout = (LinearLayout) wallView
				.findViewById(10029);
		if (PicList != null && !PicList.isEmpty()) {
			picLayout.setVisibility(View.VISIBLE);
			if (PicList.size() > 4) {
				leftIcon.setVisibility(View.INVISIBLE);
				rightIcon.setVisibility(View.VISIBLE);
			} else {
				leftIcon.setVisibility(View.INVISIBLE);
				rightIcon.setVisibility(View.INVISIBLE);
			}
			AdIconGallery adImgs = new AdIconGallery(AdWallRTBActivity.this,
					applyAdBean, new ImageCache());
			adImgs.populate(PicList, mLayout);
			mScrollView.setArrowVisibilityListener(new ArrowVisibilityListener(
					this, PicList));
		} else {
			picLayout.setVisibility(View.GONE);
		}

	}

	// 刷新数据
	public void loadData() {
		// With no network the load-more footer is stopped and a toast is shown. Otherwise any
		// unfinished request is replaced by an action-1 request whose results go to
		// AdReceiveCallback rather than to this activity.
		boolean canLoad = LotteryUtils.isNetworkAvailable(this);
		if (canLoad == false) {
			listView.stopLoadMore();
			Toast.makeText(this, "没有网络连接", Toast.LENGTH_SHORT).show();
		} else {
			if (wallAsynTask != null) {
				if (wallAsynTask.getStatus() != AsyncTask.Status.FINISHED) {
					wallAsynTask.cancel(true);
				}
			}
			wallAsynTask = new AdRequestTask(this, new AdReceiveCallback(this), 1);
			wallAsynTask.execute();
		}
	}


	@Override
	public void onAdClicked(Object ad) {
		LotteryUtils.log("onAdClicked");
	}
	
	@Override
	public void onAdDisplayAd(View view) {
		LotteryUtils.log("onAdDisplayAd");
	}
	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected returns at once. After a switch, a tab that
		// has ads and was fetched under five minutes ago is redrawn from cache. For example, with
		// lastTime at t, a click at t+2 min redraws, while a click at t+6 min, or on an empty tab,
		// records a new lastTime and sends a request.
		boolean currentListEmpty = false;
		switch(v.getId()){
		case 10013:
			// 判断当前列表选中则不处理
			if (buttonTag == APPBTN) return;
			buttonTag = APPBTN;
			selectedWallType = 1;
			if (listView != null) {
				if (!isAutoApp) {
					listView.setAutoLoad(false);
				} else {
					listView.setAutoLoad(true);
				}
			}
			// 处理列表选中的高亮显示
			if (color == 5) {
				appButton.setTextColor(Color.RED);
				gameButton.setTextColor(Color.BLACK);
				appButton.setBackgroundColor(Color.WHITE);
				gameButton.setBackgroundColor(0x333e3e3e);
			} else {
				appButton.setBackgroundColor(Color.WHITE);
				gameButton.setBackgroundColor(UiConstants.PLACEHOLDER_COLOR);
				appButton.setTextColor(WallTheme.SELECTED_TEXT_COLOR);
				gameButton.setTextColor(WallTheme.UNSELECTED_TEXT_COLOR);
			}
			break;
		case 10012:
			// 判断当前列表选中则不处理
			if (buttonTag == GAMEBTN) return;
			buttonTag = GAMEBTN;
			selectedWallType = 2;
			if (listView != null) {
				// 处理列表是否可刷新
				if (!isAutoGame) {
					listView.setAutoLoad(false);
				} else {
					listView.setAutoLoad(true);
				}
			}
			// 处理列表选中的高亮显示
			if (color == 5) { 
				appButton.setTextColor(Color.BLACK);
				gameButton.setTextColor(Color.RED);
				appButton.setBackgroundColor(UiConstants.PLACEHOLDER_COLOR);
				gameButton.setBackgroundColor(Color.WHITE);
			} else {
				appButton.setTextColor(WallTheme.UNSELECTED_TEXT_COLOR);
				gameButton.setTextColor(WallTheme.SELECTED_TEXT_COLOR);
				gameButton.setBackgroundColor(Color.WHITE);
				appButton.setBackgroundColor(UiConstants.PLACEHOLDER_COLOR);
			}
			break;
		}
		
		// 判断当前的列表是否为空，列表为空，则刷新
		if (buttonTag == APPBTN) {
			currentListEmpty = appList.isEmpty();
		} else {
			currentListEmpty = gameList.isEmpty();
		}
		// For the lottery type, the lottery info is re-requested on every tab switch that gets
		// this far.
		if (sdkType == 3) {
			refreshLotteryMsg();
		}
		// 列表不为空，判断刷新间隔5分钟内，不刷新，否则，刷新
		if(currentListEmpty == false) {
			if (System.currentTimeMillis()- lastTime > timeInterval) {
				if (listView != null) {
					listView.setAutoLoad(true);
				}
			} else {
				refreashData();
				// 显示列表的头部
				if (listView != null) {
					listView.setSelection(0);
				}
				return;
			}
		}
		// 记录当前刷新的时间
		lastTime = System.currentTimeMillis();
		// 处理当前自动加载的网络请求
		if (wallAsynTask != null) {
			if (wallAsynTask.getStatus() != AsyncTask.Status.FINISHED) {
				wallAsynTask.cancel(true);
			}
		}
		int action = 5;
		if (sdkType == 2) {			  
			action = 3;
		}
		wallAsynTask = new AdRequestTask(this,this,action);
		wallAsynTask.execute();

	}
	
    /** 屏幕切换时调用。*/
	@Override 
    public void onConfigurationChanged(Configuration newConfig) { 
        // reset is set to false and the whole wall is rebuilt from the static json. A new adapter
        // is made over the existing totallist, because viewInit has just found a new listView.
        super.onConfigurationChanged(newConfig); 
        reset = false;
        initView(json);
        if (sdkType == 2) {
        	wallView.setUnit(unit);
        	score_tv.setText(LotteryUtils.formatScore(score));
        }
        viewInit();
        arrayadapter = new AdListAdapter(this, totallist, WallTheme.color, sdkType, applyAdBean, listView);
        listView.setAdapter(arrayadapter);
        // Auto-load is restored from the selected tab's flag.
        listView.setAutoLoad(buttonTag == APPBTN ? isAutoApp : isAutoGame);
    } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A blank LinearLayout is the content view until initView installs the WallView. sdkType
		// and theme both default to 3 when their extras are absent.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		reset = true;
		// 获取屏幕密度
		screenDensity = DensityUtil.getDensity(this);
		linearLayout = new LinearLayout(this);
		setContentView(linearLayout);
		AdWallRTBView.getInstance(this);
		Intent intent = getIntent();
		sdkType = intent.getIntExtra("sdkType", 3);
		// AdWallApi.isTestMode is static, so the "tm" extra affects more than this activity.
		AdWallApi.isTestMode = intent.getBooleanExtra("tm", false);
		appId = intent.getStringExtra("appId");
		color = intent.getIntExtra("theme", 3);
		userId = AdWallRTBView.getInstance(this).getUserId();
		if (savedInstanceState != null) {
			clsName = savedInstanceState.getString("clsName");
		} else {
			clsName = intent.getStringExtra("clsName");
		}
		WallTheme.applyTheme(color);
		buttonTag = APPBTN;
		// 处理抽奖信息
		if (sdkType == 3) {
			@SuppressWarnings("unchecked")
			Map hashMap = RequestParams.getBaseParams(this);
			String sInfo = LotteryUtils.getUserPhone(this);
			hashMap.put("userPhone", sInfo);
			hashMap.put("appKey", appId);
			// The cancel happens only when the task is RUNNING; a pending or finished task is
			// simply replaced.
			if (asyncTaskUtil != null) {
				if (asyncTaskUtil.getStatus() == AsyncTask.Status.RUNNING) {
					asyncTaskUtil.cancel(true);
				}
			}
			// 执行网络请求
			asyncTaskUtil = new HttpRequestTask(this, RequestParams.buildParamString(hashMap),
					RequestParams.buildParamExtra(hashMap), RequestParams.BASE_URL
							+ "/openrequest.do", true, true,
					new AdWallConnectionListener(this));
			asyncTaskUtil.execute();
		} else {
			initData(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All six lists are emptied and the static DownloadService.listener is cleared.
		removeList();
		if (arrayadapter != null) {
			arrayadapter = null;
		}
		if (DownloadService.listener != null) {
			DownloadService.listener = null;
		}
		// Requests still running are cancelled, so they no longer call back into this activity.
		if (wallAsynTask != null)
			wallAsynTask.cancel(true);
		if (asyncTaskUtil != null)
			asyncTaskUtil.cancel(true);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Each load-more event from the list goes through loadData, with its network check.
		loadData(); 
	}

	@Override
	public void onReceivedAd(List list, int count,ApplyAdBean applyAdBean) {
		// The display lists are emptied first and rebuilt below. An ad is filed by its position
		// id: 1 goes to the row list, 2 or 4 to the picture list. getAdWact()==1 picks the app
		// tab, any other value the game tab, and other position ids are ignored.
		if (totallist != null) {
			totallist.removeAll(totallist);
		}
		if (subList != null) {
			subList.removeAll(subList);
		}
		// The monetary unit is read once, from the first ad of the first response that has one;
		// message 1 is sent only when the unit is non-empty.
		if (unit == null) {
			if (!list.isEmpty() && list != null && wallView != null) {
				unit = ((AdsBean)list.get(0)).getMonetary_unit();
				if (!unit.equals("")) {
					handler.sendEmptyMessage(1);
				}
			}
		}
		// 列表信息不为空
		if (list != null && !list.isEmpty()) {
			this.applyAdBean = applyAdBean;
			int size = list.size();
			// 已存在的广告移除，否则添加
			for (int i = 0; i < size; i++) {
				if (((AdsBean)list.get(i)).getAdWallPositionId() == 1) {
					if (applyAdBean.getAdWact() == 1) {
						// If appList holds "a_5" and the response brings "b_5", indexOfAd finds
						// it, and that entry is removed rather than the new ad added.
						int index = indexOfAd(appList, (AdsBean)list.get(i));
						if (-1 == index)
							appList.add((AdsBean)list.get(i));
						else
							appList.remove(index);
					} else {
						int index = indexOfAd(gameList, (AdsBean)list.get(i));
						if (-1 == index)
							gameList.add((AdsBean)list.get(i));
						else
							gameList.remove(index);
					}
				}
				// 如果是类型为2 图片广告
				else if (((AdsBean)list.get(i)).getAdWallPositionId() == 2) {
					if (applyAdBean.getAdWact() == 1) {
						int index = indexOfAd(appSubList, (AdsBean)list.get(i));
						if (-1 == index)
							appSubList.add((AdsBean)list.get(i));
						else
							appSubList.remove(index);
					} else {
						int index = indexOfAd(gameSubList, (AdsBean)list.get(i));
						if (-1 == index)
							gameSubList.add((AdsBean)list.get(i));
						else
							gameSubList.remove(index);
					}
					 
				}
				// 第四类广告
				else if (((AdsBean)list.get(i)).getAdWallPositionId() == 4) {
					if (applyAdBean.getAdWact() == 1) {
						int index = indexOfAd(appSubList, (AdsBean)list.get(i));
						if (-1 == index)
							appSubList.add((AdsBean)list.get(i));
						else
							appSubList.remove(index);
					} else {
						int index = indexOfAd(gameSubList, (AdsBean)list.get(i));
						if (-1 == index)
							gameSubList.add((AdsBean)list.get(i));
						else
							gameSubList.remove(index);
					}
				}
			}// for

			// The new ids are appended, and the leading comma from the first append is dropped: ""
			// + "," + "3,4" gives ",3,4", which becomes "3,4".
			if (applyAdBean.getAdWact() == 1) {
				totallist.addAll(appList);
				appIds = appIds + "," + getAdArrayId(list);
				if (appIds.startsWith(",")) {
					appIds = appIds.substring(1, appIds.length());
				}
			} else {
				totallist.addAll(gameList);
				gameIds = gameIds + "," + getAdArrayId(list);
				if (gameIds.startsWith(",")) {
					gameIds = gameIds.substring(1, gameIds.length());
				}
			}
			// One impression report is sent per response, built from the first ad plus the joined
			// ids and info strings of the whole response.
			AdWallRTBView.reportImpression((AdsBean)list.get(0),applyAdBean, getAdString(list), getAdInfoString(list));
		}
		
		// 刷新列表的视图内容
		updateDataSource();
		
		// 自动加载是否开启
		if (count == 0) {
			// A count of 0 turns off auto-load and records it per tab, so onClick restores the
			// right setting when the user returns to that tab.
			if (applyAdBean.getAdWact() == 1) {
				isAutoApp = false;
			} else {
				isAutoGame = false;
			}
			listView.setAutoLoad(false);
		}else{
			listView.setAutoLoad(true);
		}
		
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	@Override
	public void onReceivedFailedAd(Object source, String error) {
		// 加载失败，则处理该列表数据为空，可继续拉动刷新
		if (buttonTag == APPBTN) {
			if (listView == null)
				listView = (AdListView) findViewById(10014);
			if (listView != null) {
				if (appList.isEmpty())
					listView.setAutoLoad(false);
			}
		} else {
			if (listView != null) {
				if (gameList.isEmpty()) {
					listView.setAutoLoad(false);
				}
			}
		}
		// The cached lists are redrawn, and a toast is shown only when the error text is
		// non-empty.
		refreashData();
		if (error != null && error.length() > 0)
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		LotteryUtils.log("onReceivedFailedAd");
	}

	@Override
	public void onReceivedScoreFaild(Context context, int errorCode, String error) {
		// Code 0 is logged as a failed score query and code 1 as a failed score spend.
		switch (errorCode) {
		case 0:
			LotteryUtils.log("查询积分失败" + error);
			break;

		case 1:
			LotteryUtils.log("消费积分失败" + error);
			break;
		}
		
		// The result is forwarded to the listener registered with AdWallRTBScore. If none is
		// registered, one is made from clsName and stored, so later calls reuse it.
		OnAdScoreListener mListener = AdWallRTBScore.getInstance(appId).getOnAdScoreListener();
		if (mListener == null) {
			mListener = AdWallRTBScore.makeListener(this, clsName);
			AdWallRTBScore.getInstance(appId).setOnAdScoreListener(mListener);
		}
		
		if (mListener != null) {
			mListener.onReceivedScoreFaild(context, errorCode, error);
		}
	}

	@Override
	public void onReceivedScoreSuccess(Context context, int requestType, String scoreMsg, List pointInfo) {
		switch (requestType) {
		case 0:
		case 1:
			if (sdkType == 2 && scoreMsg != null) {
				// For sdkType 2, scoreMsg must parse as a number, or parseDouble throws
				// NumberFormatException. The label update is posted with runOnUiThread.
				double value = Double.parseDouble(scoreMsg);
				runOnUiThread(new ScoreUpdateRunnable(this, value));
			}
			break;
		}
		OnAdScoreListener mListener = AdWallRTBScore.getInstance(appId).getOnAdScoreListener();
		if (mListener == null) {
			mListener = AdWallRTBScore.makeListener(this, clsName);
			AdWallRTBScore.getInstance(appId).setOnAdScoreListener(mListener);
		}
		
		if (mListener != null) {
			mListener.onReceivedScoreSuccess(context, requestType, scoreMsg, pointInfo);
		}
	}

	@Override
	protected void onResume() {	
		// The adapter's state listener is registered again and the rows redrawn on every resume.
		if (arrayadapter != null) {
			arrayadapter.registerStateListener();
			arrayadapter.notifyDataSetChanged();
		} 
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// clsName is saved so onCreate can prefer it over the intent extra after recreation.
		outState.putString("clsName", clsName);
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// The existing adapter is attached again on each start; any exception is only printed.
			if (listView != null && arrayadapter != null) {
				listView.setAdapter(arrayadapter);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void removeList() {
		// Each list that is non-empty is emptied in place; the objects stay, so the adapter still
		// refers to totallist.
		if (appList != null && !appList.isEmpty())
			appList.removeAll(appList);
		if (gameList != null && !gameList.isEmpty())
			gameList.removeAll(gameList);
		if (totallist != null && !totallist.isEmpty())
			totallist.removeAll(totallist);
		if (subList != null && !subList.isEmpty())
			subList.removeAll(subList);
		if (appSubList != null && !appSubList.isEmpty())
			appSubList.removeAll(appSubList);
		if (gameSubList != null && !gameSubList.isEmpty())
			gameSubList.removeAll(gameSubList);

	}

	/** 视图初始化 */
	public void viewInit() {
		// The list is looked up in the current content view, so initView must have installed the
		// WallView. This activity becomes the load-more listener, which routes to loadData.
		listView = (AdListView) findViewById(10014);
		listView.setVerticalScrollBarEnabled(false);
		listView.setLoadMoreListener(this);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}
}
