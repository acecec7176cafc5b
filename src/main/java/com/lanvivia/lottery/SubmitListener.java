package com.lanvivia.lottery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanvivia.lottery.common.RequestParams;

/**
 * "提交" of the bind popup: binds the typed phone with the code sent to it (reply 205). The phone
 * is kept in phoneNum, which the reply saves.
 */
final class SubmitListener implements View.OnClickListener {
	private LotteryMainActivity activity;
	private Context context;
	
	SubmitListener(LotteryMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	/** A code is 6 digits. */
	static boolean checkCode(String code) {
		return code != null && code.matches("\\d{6}");
	}
	
	@Override
	public final void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		String code = activity.codeEdit.getText().toString().trim();
		if (!SendCodeListener.checkPhone(phone)) {
			Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else if (!checkCode(code)) {
			Toast.makeText(context, "请输入6位验证码", Toast.LENGTH_SHORT).show();
		} else {
			activity.phoneNum = phone;
			RequestParams.post(context, "/bindphone.do", activity, "userPhone", phone, "validCode", code);
		}
	}
}
