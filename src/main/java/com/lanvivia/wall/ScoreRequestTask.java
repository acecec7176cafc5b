/*
 * Runs one point query or consume request off the main thread on behalf of an AdWallRTBScore. It
 * checks connectivity, calls getResponse, stores the parsed reply in the owner's scoreRetBean, and
 * reports through the owner's notifyMsg. Failures go out as 1 with a text, and success as 0 with
 * the decoded quantity and point info. type is passed through unchanged.
 */
package com.lanvivia.wall;

import android.content.Context;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.protocol.DataCodec;

import java.io.IOException;

/**
 * 检索和消费积分回调进程
 */
public final class ScoreRequestTask implements Runnable {

	private AdWallRTBScore scoreOwner;
	private Context context;
	private String requestBody;
	private String requestUrl;
	private final int type;
	private String responseBody;

	/**
	 * 
	 * @param scoreOwner
	 * @param context
	 * @param requestBody 请求参数
	 * @param requestUrl 请求地址
	 * @param type 查询或消费标志
	 */
	public ScoreRequestTask(AdWallRTBScore scoreOwner,
			Context context, String requestBody,String requestUrl,
			int type) {
		this.scoreOwner = scoreOwner;
		this.context = context;
		this.requestBody = requestBody;
		this.requestUrl = requestUrl;
		this.type = type;
	}

	@Override
	public final void run() {
		String url=null;
		//on a cellular or wifi
		try {
			// Without a network connection no request is attempted, and a failure is reported at
			// once.
			if (!LotteryUtils.isNetworkAvailable(context)) {
				scoreOwner.notifyMsg(1, type, "无网络连接");
				return;
			}
			url = requestUrl;
			this.responseBody = AdWallRTBScore.getResponse(url,requestBody);
			if (responseBody == null) {
				scoreOwner.notifyMsg(1, type, "获取积分失败");
				return;
			}
			scoreOwner.scoreRetBean = scoreOwner.praseFromJsons(responseBody);
			// A result of 0, which includes replies where res was missing or the text failed to
			// parse, is reported as a failure with the server's message.
			if(scoreOwner.scoreRetBean.getResult() == 0){
				scoreOwner.notifyMsg(1, type, scoreOwner.scoreRetBean.getMessage());
				return;
			}else if(scoreOwner.scoreRetBean != null){
				String spInfo = null;
				// A reply without qty is reported as a failure even when res is 1.
				if(scoreOwner.scoreRetBean.getQuantity() == null ||
						scoreOwner.scoreRetBean.getQuantity().equals("")){
					scoreOwner.notifyMsg(1, type, scoreOwner.scoreRetBean.getMessage());
				}else {
					try {
						// If decoding throws IOException, it is only printed and no message is
						// sent for this request.
						spInfo = DataCodec.decode(scoreOwner.scoreRetBean.getQuantity(), DataCodec.KEY);
						scoreOwner.notifyMsg(0, type, spInfo,scoreOwner.scoreRetBean.getPointInfo());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			// Any other exception raised along the way is reported with a generic error text.
			scoreOwner.notifyMsg(1, type,"未知错误");
		}	
	}

}
