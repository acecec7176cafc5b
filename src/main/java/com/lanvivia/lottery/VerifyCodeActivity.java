/*
 * Runs the bind popup's form as a whole screen. `LotteryView` builds it, and this activity takes
 * the clicks. `onClick` validates `tempPhone` and `tempValidcode`, not the edit fields directly.
 * The send button posts `/sendcode.do`, and a 201 reply sends message 1 to `CountdownHandler`. The
 * submit button keeps the phone in `phoneNum` and posts `/bindphone.do`. Any other reply status,
 * and any failed request, goes to `ErrorCodeNoticeTask`.
 */
package com.lanvivia.lottery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.lottery.ui.LotteryView;

import java.util.List;

/**
 * The phone check in its own screen (a winning ticket's prize is claimed with it): the phone (extra
 * "phone", else the saved one), "获取验证码" with its 60 s countdown (201), and the code submitted
 * (205 saves the phone and closes; 203, a wrong code, clears the code).
 */
public class VerifyCodeActivity extends Activity implements View.OnClickListener, ConnectionInterFace {
	Context context;
	
	Handler handler = new CountdownHandler(this);
	
	/**
	 * The starting value of the 60-second countdown on the send button.
	 */
	int count = 60;
	
	Button sendCodeButton;
	
	String tempPhone = null;
	
	String tempValidcode = null;
	
	/**
	 * Refers to this same activity.
	 */
	VerifyCodeActivity resetListener = this;
	
	private EditText phoneEdit, codeEdit;
	
	/**
	 * Kept at submit time, so a 205 reply saves the phone that was sent even if the field changed
	 * meanwhile.
	 */
	private String phoneNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		LotteryView form = new LotteryView(this);
		form.prepare(this);
		View views = form.createPopupView(this);
		setContentView(views);
		phoneEdit = (EditText)views.findViewById(10006);
		codeEdit = (EditText)views.findViewById(10007);
		sendCodeButton = (Button)views.findViewById(10004);
		ImageView clear = (ImageView)views.findViewById(10016);
		phoneEdit.setHint("请输入手机号");
		// The watchers are attached before the `setText` below, so the filled-in phone passes
		// through them like typed text.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this, clear));
		codeEdit.addTextChangedListener(new ValidCodeTextWatcher(this));
		String phone = getIntent().getStringExtra("phone");
		// The "phone" extra wins over the saved phone.
		phoneEdit.setText(phone != null ? phone : LotteryUtils.getUserPhone(this));
		clear.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		views.findViewById(10005).setOnClickListener(this);
		views.findViewById(10008).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 10016:
			// Clearing also runs the phone watcher, like any edit.
			phoneEdit.setText("");
			break;
		case 10005:
			// Id 10005 closes the screen without binding.
			finish();
			break;
		case 10004:
			// `checkPhone(null)` is false, so tapping before any phone is entered warns.
			if (!SendCodeListener.checkPhone(tempPhone)) {
				new ShowWarningTask(this, "请输入正确的手机号").run();
			} else {
				RequestParams.post(this, "/sendcode.do", this, "userPhone", tempPhone);
			}
			break;
		case 10008:
			if (!SendCodeListener.checkPhone(tempPhone)) {
				new ShowWarningTask(this, "请输入正确的手机号").run();
			} else if (!SubmitListener.checkCode(tempValidcode)) {
				new ShowWarningTask(this, "请输入6位验证码").run();
			} else {
				phoneNum = tempPhone;
				RequestParams.post(this, "/bindphone.do", this, "userPhone", tempPhone, "validCode", tempValidcode);
			}
			break;
		}
	}
	
	/** After a wrong code: the code is typed again. */
	void onReset(VerifyCodeActivity activity) {
		// Clears the code field of the activity passed in.
		activity.codeEdit.setText("");
	}
	
	@Override
	public void onConnectedSucced(String body, String status, String tip, List data) {
		if ("201".equals(status)) {
			handler.sendEmptyMessage(1);
			new ShowNoticeTask(this, tip).run();
		} else if ("205".equals(status)) {
			LotteryUtils.savePhone(this, phoneNum);
			new ShowNoticeTask(this, tip).run();
			// The phone is saved before `finish`, so the screen that opened this one sees the new
			// phone.
			finish();
		} else {
			new ErrorCodeNoticeTask(this, status, tip).run();
		}
	}
	
	@Override
	public void onConnectedFailed(String body, String status, String tip) {
		new ErrorCodeNoticeTask(this, status, tip).run();
	}
}
