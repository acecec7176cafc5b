package com.lanvivia.lottery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanvivia.lottery.common.RequestParams;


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
	
	@Override
	public final void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		if (!checkPhone(phone)) {
			Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams.post(context, "/sendcode.do", activity, "userPhone", phone);
	}
}
