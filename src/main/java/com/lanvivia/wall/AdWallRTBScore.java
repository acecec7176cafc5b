/*
 * Queries and consumes ad-wall points over HTTP and reports the outcome to an OnAdScoreListener.
 * querryScore and consumeScore each build a new instance. Its constructor fills a ScoreApplyBean
 * from the app and device, encodes it with ScoreBodyBuilder and starts a ScoreRequestTask thread.
 * That task calls getResponse, parses the reply with praseFromJsons into the package-private
 * scoreRetBean field, and calls notifyMsg. handlerMsgs maps message what 0 to
 * onReceivedScoreSuccess and what 1 to onReceivedScoreFaild, with arg1 handed to the listener
 * unchanged.
 */
package com.lanvivia.wall;

import android.content.Context;
import android.os.Message;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.ScoreApplyBean;
import com.lanvivia.wall.bean.ScoreResultBean;
import com.lanvivia.wall.interfaces.OnAdScoreListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdWallRTBScore extends AdWallApi {

	/**
	 * 查询积分成功广播标志
	 */
	public final static int QUERRY_SUCESS = 0;
	/**
	 * 消费积分成功广播标志
	 */
	public final static int COUSUM_SUCESS = 1;

	private String appId = null;// appid
	private static AdWallRTBScore mInstance = null;
	private Context context = null;
	private ScoreApplyBean scoreApplyBean = null;
	/**
	 * 回调加载广告接口
	 */
	private OnAdScoreListener onAdScoreListener = null;

	private AdWallRTBScore(){
	}

	/**
	 * 
	 * @param context
	 * @param requestUrl 查询或消费请求的url
	 * @param sdkType SDK类型
	 * @param service 服务类型
	 * @param caseConfig 消费积分
	 * @param appId  appid
	 * @param rStatus 请求类型
	 */
	private AdWallRTBScore(Context context,String requestUrl,int sdkType,int service,int caseConfig,String appId,int rStatus) {
		// appId is assigned before initScoreApplyBean because that method copies this field into
		// the bean; swapping the two lines would store null there.
		this.appId = appId;
		this.context = context;
		initScoreApplyBean(context);
		String content = null;
		try {
			// The whole request is sent as a single "body" query parameter; if the builder throws
			// IOException, content stays null.
			content = "body=" +com.lanvivia.lottery.protocol.ScoreBodyBuilder.build(sdkType,service,scoreApplyBean.getBundleId(),scoreApplyBean.getAppName(), appId, 
				scoreApplyBean.getSystem(),scoreApplyBean.getScoreType(), scoreApplyBean.getUuid(),caseConfig,scoreApplyBean.getExtra());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The network call runs on its own thread; rStatus becomes the task's type, which the task
		// passes as the second argument of every notifyMsg call it makes.
		new Thread(new ScoreRequestTask(this,context, content,requestUrl,rStatus)).start();
	}
	
	/**
	 * Written by ScoreRequestTask on its worker thread with the parsed reply; it is
	 * package-private so the task can set and read it directly.
	 */
	ScoreResultBean scoreRetBean = null;

	public OnAdScoreListener getOnAdScoreListener() {
		return onAdScoreListener;
	}

	/**
	 * 查询积分时，回调消息处理
	 */
	@Override
	public void handlerMsgs(Message msg) {
		// On the what 0 path, obj is an Object array shaped like the arguments ScoreRequestTask
		// passes to notifyMsg(0, ...): the decoded quantity string first, then an optional
		// point-info JSON array. On the what 1 path, the error text comes first.
		switch (msg.what) {
		case 0:
				final Object[] objs = (Object[]) msg.obj;
				if(objs == null){
					notifyMsg(1,msg.arg1, "OBJ IS NULL");
					break;
				}
				String spJsonArry = null;
				// Only a two-element array carries point info; with one element spJsonArry stays
				// null, and showPointInfo then hands null to the listener.
				if(objs.length == 2)
				{
					spJsonArry = (String) objs[1];
				}
				if(onAdScoreListener != null)
					onAdScoreListener.onReceivedScoreSuccess(context, 
							msg.arg1, (String) objs[0],showPointInfo(spJsonArry));
			break;
		case 1:
			// If msg.obj is not an Object array or is empty, the exception is swallowed and the
			// listener still gets the empty string set here.
			String ret = "";
			try {
				//回调消费积分时的错误消息
				Object[] errorObjs = (Object[]) msg.obj;
				ret = String.valueOf(errorObjs[0]);
				if(ret == null || ret.equals(""))
					ret = "UNKNOW_ERROR";
			}catch (Exception e) {
			}finally{
				if(onAdScoreListener != null)
					onAdScoreListener.onReceivedScoreFaild(context, msg.arg1, ret);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * build scoreApplyBean for current application.
	 * @param context
	 */
	public void initScoreApplyBean(Context context){
		// Each call replaces the bean, so its values reflect the app and device at that moment;
		// scoreType is always 0 and extra always empty here.
		scoreApplyBean = new ScoreApplyBean();
		scoreApplyBean.setBundleId(context.getPackageName());
		scoreApplyBean.setAppName(LotteryUtils.getAppName(context));
		scoreApplyBean.setAppId(appId);
		scoreApplyBean.setScoreType(0);
		scoreApplyBean.setSystem(LotteryUtils.getSystemVersion());
		scoreApplyBean.setUuid(LotteryUtils.getUuid(context));
		scoreApplyBean.setExtra("");
    }

	/**
	 * set ad callback listeners.
	 * @param onAdScoreListener 接口
	 */
	public void setOnAdScoreListener(OnAdScoreListener onAdScoreListener) {
		this.onAdScoreListener = onAdScoreListener;
	}
	
	/**
	 * dynamnic make class instance
	 * @param context
	 * @param clsName 接口实现类名
	 * @return
	 */
	public static OnAdScoreListener makeListener(Context context,String clsName){
		if(clsName == null)
			return null;
		OnAdScoreListener listener = null;
		clsName = clsName.trim();
		try {
			// An unknown name throws and the catch returns null; an existing class that does not
			// implement OnAdScoreListener also yields null.
			Class<OnAdScoreListener> cls = (Class<OnAdScoreListener>) Class.forName(clsName);
			if(cls == null)
				return null;
			if(!OnAdScoreListener.class.isAssignableFrom(cls)){
				return null;
			}
			Class [] types = new Class[1];
			types[0] = Context.class;
			// Only a public no-argument constructor is looked up, so an implementation without one
			// fails inside the try and the method returns null.
			Constructor<OnAdScoreListener> constructor = cls.getConstructor();
			Object [] params = new Object[1];
			params[0] = context;
			listener = constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}//end try-catch
		return listener;
	}
	
	/**
	 * 设置appid
	 * @param appId appid
	 */
	public void setAppID(String appId){
		this.appId = appId;
	}
	
	public static AdWallRTBScore getInstance(String appId){
		// Double-checked creation under the class lock; appId is applied only when the instance is
		// first made, so later calls with another appId return the same object unchanged.
		if(mInstance == null){
			synchronized (AdWallRTBScore.class) {
				if (mInstance == null) {
					mInstance = new AdWallRTBScore();
					mInstance.setAppID(appId);
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 查询积分
	 * @param context
	 * @param appId appid
	 * @param onAdScoreListener 接口
	 */
	public static void querryScore(Context context,String appId,OnAdScoreListener onAdScoreListener){
		// Query request: sdkType 1, service 2, caseConfig 0 since nothing is consumed, and
		// QUERRY_SUCESS as the type passed back to the listener.
		AdWallRTBScore mInstance = new AdWallRTBScore(context, 
				LotteryUtils.QUERY_SCORE_URL,1, 2, 0, appId,QUERRY_SUCESS);
		mInstance.setOnAdScoreListener(onAdScoreListener);
	}
	
	/**
	 * 消费积分
	 * @param context
	 * @param appId 分配appid
	 * @param caseConfig 要动态消费掉的积分
	 * @param onAdScoreListener 接口
	 */
	public static void consumeScore(Context context,String appId,int caseConfig,OnAdScoreListener onAdScoreListener){
		// Consume request: sdkType 3, service 2, caseConfig set to the amount to consume, and
		// COUSUM_SUCESS as the type passed back.
		AdWallRTBScore mInstance = new AdWallRTBScore(context, 
				LotteryUtils.CONSUME_SCORE_URL,3, 2, caseConfig, appId,COUSUM_SUCESS);
		mInstance.setOnAdScoreListener(onAdScoreListener);
	}

	/**
	 * 查询积分和消费成功返回报文解析
	 * @param jsons 返回的json格式报文
	 * @return 
	 */
	final ScoreResultBean praseFromJsons(String jsons){
		ScoreResultBean scb = new ScoreResultBean();
		try {
			// If jsons is not a JSON object, the exception is swallowed and the bean comes back
			// with none of the fields below set.
			JSONObject jsonObject = new JSONObject(jsons);
			// res defaults to 0 when absent, which ScoreRequestTask treats as failure; for example
			// {"res":1,"qty":"x","msg":"ok"} gives result 1, score 0, quantity "x" and message
			// "ok", while {"res":0,"msg":"no"} sets only result 0 and that message.
			int res = jsonObject.optInt("res", 0);
			if(res == 1){
				scb.setResult(res);
				int score = jsonObject.optInt("score", 0);
				String qty = jsonObject.optString("qty", "");
				String msg = jsonObject.optString("msg", "");
				scb.setScore(score);
				scb.setQuantity(qty);
				scb.setMessage(msg);
				String pi = jsonObject.optString("pi", null);
				scb.setPointInfo(pi);
			}else {
				scb.setResult(res);
				String msg = jsonObject.optString("msg", "");
				scb.setMessage(msg);
			}
		} catch (JSONException e) {
		} 
		return scb;
	}
	
	/**
	 * 
	 * @param StringJsonsArray
	 * @return
	 */
	private List showPointInfo(String StringJsonsArray){
		List lpi = new ArrayList();
		// A null input returns null rather than an empty list.
		if(StringJsonsArray != null){
			String name=null,point=null;
			try {
				JSONArray jsonArray = new JSONArray(StringJsonsArray);
				for (int i = 0; i < jsonArray.length(); i++) {
					HashMap hdm = new HashMap();
					JSONObject jo = (JSONObject) jsonArray.get(i);
					name = jo.optString("name", null);
					point = jo.optString("point", null);
					// Entries whose name or point is missing or blank are skipped; for
					// [{"name":"a","point":"5"},{"name":" ","point":"3"}] the list holds one map,
					// {name=a, point=5}.
					if(name == null || point == null || name.trim().length() == 0 || point.trim().length() == 0){
						continue;
					}else {
						hdm.put("name", name);
						hdm.put("point", point);
						lpi.add(hdm);
					}
				}
			} catch (JSONException e) {
				// A JSON error ends the loop, and the maps collected so far are returned.
				e.printStackTrace();
			}//end try-catch
			return lpi;        
		}else {
			return null;
		}
		
	}

	/**
	 * 字符串转换
	 * @param instream
	 * @return
	 * @throws IOException
	 */
	public static String getContentString(InputStream instream) throws IOException {
		String res = "";
		StringBuilder sb = new StringBuilder();
		BufferedReader br;
		br = new BufferedReader(new InputStreamReader(instream, "utf-8"));
		// Lines are joined with no separators, so a body of "a\nb" comes back as "ab"; the stream
		// is not closed here.
		String str = br.readLine();
		while (str != null) {
			sb.append(str);
			str = br.readLine();
		}
		res = sb.toString();
		sb = null;
		return res;
	}
	
	/**
	 * 网络请求
	 * @param url 服务器url地址
	 * @param content 请求参数
	 * @return 返回字符串形式的Json 
	 */
	public static String getResponse(final String url, String content) {
		String responseStr = null;
		// content is appended after a "?" as the query string of a GET request, so it is expected
		// to be already in query form, such as body=....
		StringBuilder _urlBuilder = new StringBuilder(String.valueOf(url));
		_urlBuilder.append("?");

		_urlBuilder.append(content);
		HttpURLConnection conn = null;
		try {
			URL _url = new URL(_urlBuilder.toString());
			conn = (HttpURLConnection) _url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			// connect timeout and read timeout default is none
			conn.setConnectTimeout(25000);
			conn.setReadTimeout(25000);

			// Any status other than 200 leaves responseStr null, and caught exceptions are logged
			// and also give null, which ScoreRequestTask reports as a failure.
			int i = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == i) {
				InputStream instream = conn.getInputStream();
				responseStr = getContentString(instream);
			}
		} catch (Exception e) {
			LotteryUtils.logError("", e);
		} finally {
			conn.disconnect();
		}
		return responseStr;
	}
	
}
