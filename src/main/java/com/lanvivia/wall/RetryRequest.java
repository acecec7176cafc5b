/*
 * Repeats one request on the calling thread and reports to AdWallApi.retryHandler. It sends what 2
 * carrying {data, url} when no response arrives, what 1 when the reply's res is non-zero, and
 * nothing for res 0 or null data.
 */
package com.lanvivia.wall;

import android.os.Message;

import com.lanvivia.lottery.common.LotteryUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetryRequest implements Runnable
{
	private String data;
	private String url;
	private boolean usePost =false;

	public RetryRequest(String data,String url,boolean usePost ){
		this.url = url;
		this.data =data;
		this.usePost = usePost;
	}
	

	@Override
	public final void run(){
			// This makes a blocking network call, so it must run off the main thread; a reply that
			// is not JSON is only logged.
			try {
				if(this.data!=null){
				String response =null;
				if(usePost==false)
					response =  AdWallApi.getResponse(url,this.data);
				else 
					response =LotteryUtils.postResponse(url, this.data);
			Message msg = new Message();
			msg.what =2;
			String []request = new String[2];
			request[0] =this.data;
			request[1] = url;
			msg.obj=request;
			if(response==null)
				AdWallApi.retryHandler.sendMessage(msg);
			else { 
				JSONObject json = new JSONObject(response);
	    		int res =json.optInt("res",0);
	    		if(res!=0)
	    		  AdWallApi.retryHandler.sendEmptyMessage(1);
	    		}
			}	    
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
}
