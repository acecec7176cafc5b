/*
 * Checks the phone binding screen against a fresh local server from LotteryTestBase. The first
 * test sends a code, waits for the server to hold it, advances the countdown, submits a code that
 * cannot match and then the right one, which binds the phone and closes the screen. The second
 * test covers input checks that warn before any request, then stops the server and checks that a
 * failed send shows nothing and leaves the button usable.
 */
package com.lanvivia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvivia.lottery.common.LotteryUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest extends LotteryTestBase {
	/**
	 * Passed in as the phone extra on every open, and typed by hand into field 10006 in the second
	 * test.
	 */
	static final String PHONE = "13700137000";

	private VerifyCodeActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class).putExtra("phone", PHONE);
		return Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
	}

	@Test
	public void codeCountdownAndCheckedPhone() throws Exception {
		final VerifyCodeActivity verify = open();
		EditText code = (EditText)verify.findViewById(10007);
		verify.sendCodeButton.performClick();
		// The code is created by a background request, so the wait needs both the server's stored
		// code and the toast that confirms sending.
		waitFor(() -> server.lottery.code(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Advancing the paused main looper by one second makes the countdown tick once, so from 60
		// the label reads 59 and the button stays disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", verify.sendCodeButton.getText().toString());
		assertFalse(verify.sendCodeButton.isEnabled());
		// Picks a code sure to differ from the server's: 111111 if the server chose 000000,
		// otherwise 000000.
		code.setText("000000".equals(server.lottery.code(PHONE)) ? "111111" : "000000");
		verify.findViewById(10008).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected code clears the field.
		assertEquals("", code.getText().toString());
		code.setText(server.lottery.code(PHONE));
		verify.findViewById(10008).performClick();
		// The correct code finishes the activity and stores the phone, which getUserPhone then
		// reads back.
		waitFor(() -> verify.isFinishing());
		assertEquals(PHONE, LotteryUtils.getUserPhone(verify));
		assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badInputWarnsAndNoReplyStaysSilent() throws Exception {
		final VerifyCodeActivity verify = open();
		verify.findViewById(10016).performClick();
		assertEquals("", verify.tempPhone);
		verify.sendCodeButton.performClick();
		// With no phone entered, sending only warns by toast and makes no request.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText)verify.findViewById(10006)).setText(PHONE);
		verify.findViewById(10008).performClick();
		// With a phone but an empty code field, submitting warns about the six-digit code before
		// contacting the server.
		assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
		// Toasts are cleared first so that a null afterwards shows the failed send produced none.
		ShadowToast.reset();
		server.stop();
		verify.sendCodeButton.performClick();
		// A fixed wait is used because success cannot be awaited here: the request fails and
		// nothing on screen changes.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(verify.sendCodeButton.isEnabled());
	}
}
