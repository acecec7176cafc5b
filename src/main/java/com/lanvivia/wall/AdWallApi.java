/*
 * Shared ad-wall networking and parsing. Static helpers fetch a response by GET or POST, read a
 * stream into one string, build an MD5 request token, and turn the server JSON into an AdResponse
 * and a list of AdsBean. Instances also relay messages: notifyMsg posts to an instance Handler,
 * which calls the subclass's handlerMsgs on the thread that created the instance. The listener set
 * through setOnAdListener is static, so every instance shares it and the last call wins.
 */
package com.lanvivia.wall;

import android.os.Handler;
import android.os.Message;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdResponse;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.interfaces.AdListener;
import com.lanvivia.wall.utils.Md5Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdWallApi{
	
	public static AdListener onAdListener = null;
	public static boolean isTestMode = false;

	public  AdsBean adsBean = null;
	public ApplyAdBean applyAdBean  = null;
	public  AdResponse retAdBean =null;
	
	public double density;
  
	/**
	 * A null varargs array becomes the text "result is null". Otherwise obj holds the whole
	 * argument array rather than its first element, so handlerMsgs must cast msg.obj to Object[].
	 */
	public void notifyMsg(int what, int arg1, Object... obj) {
		Message msg = new Message();
		if (obj == null) {
			msg.obj="result is null";
		} else {
			msg.obj=obj;
		}
		msg.what = what;
		msg.arg1 = arg1;
		try {
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs the instance; building an instance on a thread without a Looper fails at
	 * construction.
	 */
	Handler handler =new Handler() {
		public void handleMessage(Message msg) {
			handlerMsgs(msg);
		}
	};
	
	 /**
	  * Receives retry outcomes from RetryRequest: what 1 for a reply with a non-zero res, and what
	  * 2 carrying the data and url when no response came back.
	  */
	 public static Handler retryHandler = new Handler(){
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			//异步请求ok
           break;
		case 2://异步请求错误
			break;
		}
	}
 };
		public abstract void  handlerMsgs(Message msg );
		
		/**
		 * Sends nvps as the query string of a GET and returns the body, or null on any non-200
		 * status or exception. Every space is removed from the whole URL, so "a" and "x=1&y= 2"
		 * give "a?x=1&y=2". Both timeouts are 25 seconds.
		 */
		public static String getResponse(String url,String nvps) {
	        String resultMsg = null;
	        InputStream in = null;
	        URL mURL = null;
	        HttpURLConnection uCon = null;
	        try {
	            mURL = new URL(new StringBuilder(String.valueOf(url)).append("?").append(nvps).toString().replace(" ", ""));
	            uCon= (HttpURLConnection) mURL.openConnection();
	            uCon.setDoInput(true);

	            uCon.setRequestMethod("GET");

	            uCon.setUseCaches(false);
	            uCon.setConnectTimeout(25000);
	            uCon.setReadTimeout(25000);
	            if (uCon.getResponseCode() == 200) {
	                in = uCon.getInputStream();
	                resultMsg = getContentString(in);
	            }
	        }  catch (Exception e) {
	            LotteryUtils.logError("", e);
	        } finally{
	            if (uCon != null) {
	                uCon.disconnect();
	            }
	        }
	        return resultMsg;
	    }
	     
		/**
		 * Posts the whole payload as one form field named name, encoded as UTF-8. It returns the
		 * body only for status 200, otherwise null, and shuts the client down after each call.
		 */
		public String postResponse(String url,String nvps) {
			
			String content = null;
			HttpPost httpPost = new HttpPost(url);
		 
			List<BasicNameValuePair> nvpList = new ArrayList<BasicNameValuePair>();
			nvpList.add(new BasicNameValuePair("name",nvps));
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvpList, "UTF-8"));
			HttpResponse httpResponse = httpclient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
			content = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
			} catch (Exception e) {
			e.printStackTrace();
			} finally {
			httpclient.getConnectionManager().shutdown();
			}
			return content;
		}
		
	 /**
	  * Lines are joined without separators, so newlines in the body are dropped; the stream is
	  * decoded as UTF-8.
	  */
	 public static String getContentString(InputStream input) throws IOException {

	        StringBuilder builder = new StringBuilder();
	        BufferedReader reader = new BufferedReader(new InputStreamReader(
	                input, "utf-8"));
	        String line = reader.readLine();
	        while (line != null) {
	            builder.append(line);
	            line = reader.readLine();
	        }
	        return builder.toString();
	    }
	 
	 /**
	  * The token is the MD5 of bundle id, app id, ad size, uuid and time, concatenated in that
	  * order with a fixed suffix; changing the order changes the token.
	  */
	 public static String getMd5Token(ApplyAdBean mApply) {
		  String token = String.valueOf(mApply.getBundleId()) + mApply.getAppId() + mApply.getAdSize()
               + mApply.getUuid() + mApply.getTime()
               + "YOUR_TOKEN_SALT";
       token = Md5Utils.md5(token);
		return token;
	 }
	  
	  /**
	   * Returns null for null input; otherwise it returns one AdsBean per array element. If the
	   * JSON is malformed, the exception is swallowed and the beans parsed before it are returned,
	   * which may be an empty list.
	   */
	  public static ArrayList praseFromAds(String json) {
	        if (null == json)
	            return null;
	        ArrayList<AdsBean> retList = new ArrayList<AdsBean>();
	        AdsBean bean = null;
	        JSONObject itemObject = null;
	        try {
	            JSONArray jsonArray = new JSONArray(json);
	            for (int i = 0; i < jsonArray.length(); i++) {
	                itemObject = jsonArray.getJSONObject(i);
	                bean = new AdsBean();
	                bean.setIdAd(itemObject.optString("adi", ""));
	                bean.setAdInfo(itemObject.optString("ai", ""));
	                bean.setImageUrl(itemObject.optString("giu", ""));
	                bean.setAdWallPositionId(itemObject.optInt("awpti", 0));
	                bean.setAdIcon(itemObject.optString("aic", ""));
	                // The icon is stored as the image base plus the icon name, so "img/" and
	                // "a.png" give "img/a.png".
	                if (bean.getImageUrl() != null && bean.getAdIcon() != null) {
	                	bean.setAdIcon(new StringBuilder(String.valueOf(bean.getImageUrl())).append(bean.getAdIcon()).toString());
	                }
	                bean.setAdPic(itemObject.optString("api", ""));
	                bean.setAdLink(itemObject.optString("al", ""));
	                bean.setAdSubTitle(itemObject.optString("ast", ""));
	                bean.setAdTitle(itemObject.optString("ati", ""));
	                bean.setAdType(itemObject.optInt("at", 0));
	                bean.setAdText(itemObject.optString("ate", ""));
	                bean.setServicesUrl(itemObject.optString("su", ""));
	                bean.setAdAct(itemObject.optInt("act", 0));
	                bean.setAdLogLink(itemObject.optString("adl", ""));
	                bean.setdAppName(itemObject.optString("dan", ""));
	                bean.setdAppIcon(itemObject.optString("dai", ""));
	                bean.setdPackageName(itemObject.optString("dpn", ""));
	                bean.setdAppSize(itemObject.optString("das", ""));
	                bean.setdAppVersion(itemObject.optString("dav", ""));
	                bean.setdAppAuthor(itemObject.optString("daa", ""));
	                bean.setdAppType(itemObject.optString("dap", ""));
	                bean.setdAppDetail(itemObject.optString("dad", ""));
	                bean.setAdRate(itemObject.optInt("ara", 0));
	                bean.setMonetary_unit(itemObject.optString("mu", ""));
	                bean.setAfter_conversion_score((itemObject.optInt("acs", 0)));
	                bean.setBefore_conversion_score(itemObject.optInt("bcs", 0));
	                bean.setScoreRoleText(itemObject.optString("srt", ""));
	                if (bean.getServicesUrl() != null) {
	                    if (!bean.getServicesUrl().equals("")) {
	                        bean.getServicesUrl();
	                    }
	                }
	                // Quotes and brackets are stripped from the picture field, so ["a","b"]
	                // becomes a,b.
	                if (bean.getAdPic() != null) {
	                    if (!bean.getAdPic().equals("")) {
	                        bean.setAdPic(bean.getAdPic().replace("\"", "")
	                                .replace("[", "").replace("]", ""));
	                    }
	                }
	                retList.add(bean);
	            }
	        } catch (Exception e) {
	        }
	        return retList;
	    }
	  
	  /**
	   * Only res 1 fills the counts and the ad JSON; any other value keeps just the message.
	   * Unparsable JSON returns a bean with default values rather than throwing.
	   */
	  public static AdResponse praseFromJson(String json) {
	        JSONObject jsonObject = null;
	        AdResponse aBean = new AdResponse();
	        try {
	            jsonObject = new JSONObject(json);
	            int result = jsonObject.optInt("res", 0);
	            if (result == 1) {
	                aBean.setResult(result);
	                aBean.setMaxAdCount(jsonObject.optInt("mad", 0));
	                aBean.setCount(jsonObject.optInt("co", 0));
	                aBean.setAdJson(jsonObject.optString("ad", ""));
	            } else {
	                aBean.setResult(result);
	                aBean.setMessage(jsonObject.optString("mg", ""));
	            }
	        } catch (JSONException e) {

	        }

	        return aBean;
	    }

	  public void setOnAdListener(AdListener listener) {
			AdWallApi.onAdListener = listener;
		}


}
