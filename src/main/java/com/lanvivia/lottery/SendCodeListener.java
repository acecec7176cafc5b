package com.lanvivia.lottery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanvivia.lottery.common.HttpRequestTask;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;

import java.util.Map;

/**
 * "获取验证码" of the bind popup: asks the server to send a code to the typed phone (reply 201).
 */
final class SendCodeListener implements View.OnClickListener {
	private LotteryMainActivity activity;
	private Context context;
	
	SendCodeListener(LotteryMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	/** A phone is 11 digits starting with 1. */
	static boolean checkPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
	
	/** Posts a lottery request to path with the base params and the given key, value pairs. */
	static void post(Context context, String path, ConnectionInterFace listener, String... pairs) {
		Map params = RequestParams.getBaseParams(context);
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		new HttpRequestTask(context, RequestParams.buildParamString(params), RequestParams.buildParamExtra(params),
				RequestParams.BASE_URL + path, true, true, listener).execute();
	}
	
	@Override
	public final void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		if (!checkPhone(phone)) {
			Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		post(context, "/sendcode.do", activity, "userPhone", phone);
	}
}
