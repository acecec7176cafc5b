/*
 * Opens the lottery or point wall activity and reports ad clicks, downloads, installs and
 * impressions to the server. initApplyBean fills the inherited applyAdBean with app, device and
 * network details, and getRequestInfo turns them into a query string. The static report methods
 * build a per-ad query string with getContent and send it on a new thread through RetryRequest.
 * The static WALL_TYPE decides which walls the request methods may open, and clsName from
 * setListenerName goes to the activity as an extra. handlerMsgs forwards what 0 to
 * onAdListener.onReceivedAd and what 1 to onReceivedFailedAd.
 */
package com.lanvivia.wall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.Toast;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.wall.bean.AdResponse;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.bean.DownAppInfo;
import com.lanvivia.wall.utils.AdBeanCache;
import com.lanvivia.wall.utils.DownloadService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Entry point for opening the lottery and point walls and for reporting ad events.
 */
public class AdWallRTBView extends AdWallApi {
	/**
	 * With this value both walls may open; LOTTERYWALL_TYPE and POINTWALL_TYPE each allow only
	 * their own wall.
	 */
	public static final int DEFAULT_TYPE = 0;// Listener

	public static final int LOTTERYWALL_TYPE = 1;
	public static final int POINTWALL_TYPE = 2;
	
	private Context context = null;
	/**
	 * Static and shared by all instances; it starts as POINTWALL_TYPE, so requestLotteryWall shows
	 * only a toast until setWallTypeDefault or another assignment changes it.
	 */
	public static int WALL_TYPE  = 2;
	private String clsName = null;
	private static AdWallRTBView mInstance = null;

	/**
	 * Static, so setUserId affects every instance; initApplyBean takes its user id as a parameter
	 * and does not read this field.
	 */
	private static String userId = "";

	/**
	 * Holds only the la value given to initApplyBean; getApplyInfoContent reads it for the la
	 * parameter.
	 */
	private AdResponse retAdBean = null;

	public AdWallRTBView(Context context) {
		this.context = context;
	}

	/**
	 * On success, obj must be an Object array with the ad list at index 0 and the ApplyAdBean at
	 * index 1; a null array is turned into a failure through notifyMsg(1, 0, ...). msg.arg1 is
	 * passed to the listener unchanged.
	 */
	@Override
	public void handlerMsgs(Message msg) {

		switch (msg.what) {
		case 0:
			final Object[] objs = (Object[]) msg.obj;
			if(objs == null){
				notifyMsg(1, 0, "OBJ IS NULL");
				break;
			}
			if(onAdListener != null)
			onAdListener.onReceivedAd((List<AdsBean>)objs[0],
					msg.arg1,(ApplyAdBean) objs[1]);
			break;
		case 1:
			// If msg.obj is not an array or is empty, the exception is swallowed and
			// onReceivedFailedAd receives the empty string.
			String ret = "";
			try {
				Object[] errorObjs = (Object[]) msg.obj;
				ret = String.valueOf(errorObjs[0]);
				if(ret == null || ret.equals(""))
					ret = "UNKNOW_ERROR";
			}catch (Exception e) {
			}finally{
				if(onAdListener != null)
				onAdListener.onReceivedFailedAd(this, ret);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * 查询彩票告警信息
	 * @param context
	 * @param appId
	 * @param connect 接口
	 */
	public static void queryLastPrize(Context context, String appId,ConnectionInterFace connect) {
		RequestParams.queryLastPrize(context, appId, connect);
	}

	public static AdWallRTBView getInstance(Context context) {
		// Created once with the first Context passed in; later contexts are ignored, and the
		// creation is not synchronized.
		if (mInstance == null) {
			mInstance = new AdWallRTBView(context);
		}
		return mInstance;
	}

	/**
	 * 
	 * @param listenerName
	 *            full class name of the listener passed to the wall activity
	 */
	public void setListenerName(String listenerName) {
		this.clsName = listenerName;

	}
	
	/**
	 * 
	 * @param cls
	 * 
	 */
	public void setListenerName(Class cls) {
		// A null class leaves the current listener name unchanged.
		if(cls != null){
			setListenerName(cls.getName());
		}

	}
	
	public void setWallTypeDefault(){
		WALL_TYPE  = DEFAULT_TYPE;
	}
	

	/**
	 * open the lottery wall in AdWallRTBActivity.
	 * @param appId This property is equal to the AdUnitId property
	 * @param testMode test mode flag
	 */
	public void requestLotteryWall(String appId, boolean testMode) {
		// The two-argument form uses theme 3.
		requestLotteryWall(appId, testMode, 3);
	}

	public void requestLotteryWall(String appId, boolean testMode, int theme) {
		// sdkType 3 marks the lottery wall for AdWallRTBActivity, while requestPointWall sends 2.
		if(WALL_TYPE == DEFAULT_TYPE || WALL_TYPE == LOTTERYWALL_TYPE){
			Intent intent = new Intent(context, AdWallRTBActivity.class);
			intent.putExtra("sdkType", 3);
			intent.putExtra("appId", appId);
			intent.putExtra("tm", testMode);
			intent.putExtra("theme", theme);
			intent.putExtra("clsName", clsName);
			context.startActivity(intent);
		}else {
			Toast.makeText(context, "该SDK不支持彩票墙业务", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * open the point wall in AdWallRTBActivity.
	 * @param appId	This property is equal to the AdUnitId property
	 * @param testMode test mode flag
	 */
	public void requestPointWall(String appId, boolean testMode) {
		requestPointWall(appId, testMode, 3);
	}
	
	/**
	 * where the interface of the points view total essential 
	 * @param isDisplayGold 
	 */
	public void setDispalyTotalPoint(boolean isDisplayGold){
		//store the setting in the "dev" preferences
		SharedPreferences sharedPreferences = context.getSharedPreferences("dev", 0);
		// commit writes the preference synchronously before returning.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isDisplayGold", isDisplayGold);
		editor.commit();
	}

	public void requestPointWall(String appId, boolean testMode, int theme) {
		if(WALL_TYPE == DEFAULT_TYPE || WALL_TYPE == POINTWALL_TYPE){
			Intent intent = new Intent(context, AdWallRTBActivity.class);
			intent.putExtra("sdkType", 2);
			intent.putExtra("appId", appId);
			intent.putExtra("tm", testMode);
			intent.putExtra("theme", theme);
			intent.putExtra("clsName", clsName);
			context.startActivity(intent);
		}else {
			Toast.makeText(context, "该SDK不支持积分墙业务", Toast.LENGTH_SHORT).show();
		}
		
	}

	public ApplyAdBean getApplyAdBean() {
		return applyAdBean;
	}

	/**
	 * retAdBean stays null until initApplyBean or initRequestInfo has run, so one of them must be
	 * called before this.
	 */
	public String getRequestInfo(){
		return getApplyInfoContent(applyAdBean,retAdBean);
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * set user id 
	 * @param id 用户标志毕传，必须是唯一标识，应用自动会以ID为基准进行分配积分或彩票
	 */
	public static void setUserId(String id) {
		AdWallRTBView.userId = id;
	}

	/**
	 * This method is used to set the log printing
	 * @param isLogMode true to print log information, otherwise not print
	 */
	public void setLogMode(boolean isLogMode){
		LotteryUtils.logMode = isLogMode;
	}

	public static String getContent(AdsBean aBean,ApplyAdBean applyAdBean,String reAdi,String reAi) {
		if(aBean == null || applyAdBean == null) return "";
		// This stamps the passed applyAdBean with the current time in seconds before the string is
		// built, so each report carries a fresh ti and a token recomputed from it.
		applyAdBean.setTime(System.currentTimeMillis() / 1000L);
		StringBuilder _urlContent = new StringBuilder();
		String dpName = "&dpn=" + aBean.getdPackageName().trim();

		// When reAdi is given, adi and ai come from the arguments and dpn is dropped; otherwise
		// both come from the ad, and dpn carries its trimmed download package name. Example: reAdi
		// "7" with reAi "k" gives "adi=7&ai=k&bi=..." with no dpn.
		String adi = reAdi == null ? aBean.getIdAd() : reAdi;
		String ai = reAdi == null ? aBean.getAdInfo() : reAi;
		if (reAdi != null)
			dpName = "";

		// sy is fixed at 0 while ov carries the system version; all values are appended as they
		// are, without URL encoding.
		_urlContent.append("adi=").append(adi)
				.append("&ai=").append(ai)
				.append("&bi=").append(applyAdBean.getBundleId())
				.append("&sv=").append(applyAdBean.getSdkVer())
				.append("&aid=").append(applyAdBean.getAppId())
				.append("&sy=0").append("&ov=").append(applyAdBean.getSystem()).append(dpName)
				.append("&st=").append(applyAdBean.getSdkType())
				.append("&as=").append(applyAdBean.getAdSize())
				.append("&tm=").append(applyAdBean.getIsTestMode())
				.append("&ro=").append(applyAdBean.getRoute())
				.append("&se=").append(applyAdBean.getService())
				.append("&ud=").append(applyAdBean.getUuid())
				.append("&ti=").append(applyAdBean.getTime())
				.append("&to=").append(getMd5Token(applyAdBean))
				.append("&userId=").append(applyAdBean.getUserId());
		
		return _urlContent.toString();
	}

	/**
	 * Unlike getContent, this uses the token stored when initApplyBean ran rather than recomputing
	 * it, and it takes la from retAdBean.
	 */
	private String getApplyInfoContent(ApplyAdBean applyBean,AdResponse adResponse) {
		StringBuilder _urlContent = new StringBuilder();
		_urlContent.append("wact=").append(applyBean.getAdWact())
				.append("&awpti=").append(applyBean.getAdWallPositionId())
				.append("&bi=").append(applyBean.getBundleId())
				.append("&an=").append(applyBean.getAppName())
				.append("&aid=").append(applyBean.getAppId())
				.append("&sv=").append(applyBean.getSdkVer())
				.append("&sy=").append(applyBean.getSystem())
				.append("&st=").append(applyBean.getSdkType())
				.append("&as=").append(applyBean.getAdSize())
				.append("&ac=").append(applyBean.getAdCount())
				.append("&tm=").append(applyBean.getIsTestMode())
				.append("&se=").append(applyBean.getService())
				.append("&ti=").append(applyBean.getTime())
				.append("&ud=").append(applyBean.getUuid())
				.append("&to=").append(applyBean.getToken())
				.append("&re=").append(applyBean.getResolution())
				.append("&ro=").append(applyBean.getRoute())
				.append("&dt=").append(applyBean.getDevType())
				.append("&db=").append(applyBean.getDevBrand())
				.append("&lat=").append(applyBean.getLatitude())
				.append("&lon=").append(applyBean.getLongitude())
				.append("&nt=").append(applyBean.getNetType())
				.append("&ap=").append(applyBean.getAdPosit())
				.append("&la=").append(adResponse.getLa())
				.append("&du=").append(applyBean.getDevUse())
				.append("&userId=").append(applyBean.getUserId());
		
		return _urlContent.toString();
	}

	/**
	 * build applyBean for current application
	 * @param publisherId
	 * @param sdkType
	 * @param awpti
	 * @param wact
	 * @param la
	 * @param userId
	 */
	public void initApplyBean(String publisherId,int sdkType,int awpti,int wact,String la,
			String userId) {
		
		this.applyAdBean = new ApplyAdBean();
		this.retAdBean = new AdResponse();
		
		long timeSecond = System.currentTimeMillis() / 1000L;
		
		applyAdBean.setAdWact(wact);
		applyAdBean.setAdWallPositionId(awpti);
		applyAdBean.setBundleId(context.getPackageName());
		applyAdBean.setAppName(LotteryUtils.getAppName(context));
		applyAdBean.setAppId(publisherId);
		applyAdBean.setAppVer(LotteryUtils.getAppVersion(context));
		applyAdBean.setSdkVer(LotteryUtils.SDK_VERSION);
		applyAdBean.setSystem(LotteryUtils.getSystemVersion());
		applyAdBean.setSdkType(sdkType);
		applyAdBean.setAdSize("720x112");
		// isTestMode is an inherited field and is sent as 1 or 0.
		applyAdBean.setIsTestMode(isTestMode ? 1 : 0);
		applyAdBean.setService(LotteryUtils.getService(context));
		applyAdBean.setTime(timeSecond);
		applyAdBean.setUuid(LotteryUtils.getUuid(context));
		// getMd5Token sees only the fields assigned above this line; the ones set below are still
		// unset on this new bean.
		applyAdBean.setToken(getMd5Token(applyAdBean));
		applyAdBean.setResolution(null);
		applyAdBean.setRoute(2);
		try {
			// Device type and brand are URL-encoded because getApplyInfoContent appends values
			// raw; an encoding failure leaves the field unset.
			applyAdBean.setDevType(URLEncoder.encode(LotteryUtils.getDevType(),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			applyAdBean.setDevBrand(URLEncoder.encode(LotteryUtils.getDevBrand(),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		applyAdBean.setNetType(LotteryUtils.getNetType(context));
		applyAdBean.setAdPosit(null);
		retAdBean.setLa(la);
		//***********use by ad download***********
		applyAdBean.setDevUse(LotteryUtils.getDevUse(context));
		// A null userId leaves setUserId uncalled on the new bean.
		if(userId != null)
			applyAdBean.setUserId(userId);
	}

	/**
	 * build the request information for the wall.
	 * @param publisherId This property is equal to the AdUnitId property
	 * @param sdkType
	 * @param awpti
	 * @param wact
	 * @param la
	 * @param userId
	 */
	public void initRequestInfo(String publisherId,int sdkType,int awpti,int wact,String la,String userId) {
		// Calls initApplyBean with the same arguments.
		initApplyBean(publisherId,sdkType,awpti, wact,la, userId);
	}

	/**
	 * 记录点击
	 * @param context
	 * @param aBean
	 * @param applyAdBean
	 * @param reAdi
	 * @param reAi
	 */
	public static void reportClick(final Context context,AdsBean aBean, ApplyAdBean applyAdBean, String reAdi, String reAi) {
		// A missing ad or request bean makes the call do nothing.
		if(aBean == null || applyAdBean == null) return;
		// A null or empty link shows a toast and sends no report. Otherwise the click report
		// starts on its own thread, and ad actions 1 and 2 also start DownloadService.
		if(aBean.getAdLink() != null && !"".equals(aBean.getAdLink())){
			String reportClickContent = getContent(aBean, applyAdBean, reAdi, reAi);
			new Thread(new RetryRequest(reportClickContent, LotteryUtils.CLICK_URL, false)).start();
			switch (aBean.getAdAct()) {
			case 1:
			case 2:
				DownAppInfo downAppInfo = new DownAppInfo();
				// Both beans are cached under the trimmed package name so they can be looked up by
				// that key later; the same key becomes the DownAppInfo bundleId, with status 0.
				AdBeanCache.putAdsBean(aBean.getdPackageName().trim(), aBean);
				AdBeanCache.putApplyAdBean(aBean.getdPackageName().trim(),applyAdBean);
				Intent intent = new Intent();
				intent.setClass(context, DownloadService.class);
				intent.putExtra("adview_url", aBean.getAdLink());
				intent.putExtra("applyAdBean", applyAdBean);
				intent.putExtra("appId", applyAdBean.getAppId());
				downAppInfo.setAdsBean(aBean);
				downAppInfo.setBundleId(aBean.getdPackageName().trim());
				downAppInfo.setStatus(0);
				downAppInfo.setAppName(aBean.getdAppName());
				intent.putExtra("appicon", aBean.getdAppIcon());
				intent.putExtra("dAppInfo", downAppInfo);
				context.startService(intent);
				break;
			default:
				break;
			}
		}else {
			Toast.makeText(context, "下载地址不正确!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 记录下载回调
	 * @param context
	 * @param actionType
	 * @param aBean
	 * @param applyAdBean
	 * @param reAdi
	 * @param reAi
	 */
	public static void reportAppDownload(final Context context,
			int actionType, final AdsBean aBean,final ApplyAdBean applyAdBean, String reAdi, String reAi) {
		if(aBean == null || applyAdBean == null) return;
		String reposrtAppDownloadUrl = "";
		String content = getContent(aBean, applyAdBean, reAdi, reAi);
		/**
		 * 下载成功回调 1
		 */
		switch (actionType) {
		// actionType 1 to 4 picks the download, install, activation or stay URL; any other value
		// leaves reposrtAppDownloadUrl as the empty string handed to RetryRequest.
		case 1:
			reposrtAppDownloadUrl = LotteryUtils.DOWNLOAD_REPORT_URL;
			break;
		case 2:
			reposrtAppDownloadUrl = LotteryUtils.INSTALL_REPORT_URL;
			break;
		case 3:
			reposrtAppDownloadUrl = LotteryUtils.ACTIVE_REPORT_URL;
			break;
		case 4:
			reposrtAppDownloadUrl = LotteryUtils.STAY_REPORT_URL;
			break;
		default:
			break;
		}
		new Thread(new RetryRequest(content,
				reposrtAppDownloadUrl, false)).start();
	}
	
	/**
	 * record screen shots callback
	 * @param adsBean
	 * @param applyBean
	 * @param reAdi
	 * @param reAi
	 */
	public static void reportImpression(AdsBean adsBean, ApplyAdBean applyBean, String reAdi, String reAi) {
		// Only adsBean is checked here; a null applyBean makes getContent return an empty string
		// as the request content.
		if(adsBean == null){ 
			return;
		}
		new Thread(new RetryRequest(getContent(adsBean, applyBean, reAdi, reAi), LotteryUtils.IMPRESSION_URL, false)).start();
	}
}
