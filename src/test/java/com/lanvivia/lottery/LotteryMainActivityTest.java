/*
 * Robolectric tests of the lottery home activity: the coin and cost texts and the banner image,
 * binding a phone through the popup opened by 10003 with an SMS code from the fake server, local
 * checks that send no request, the 60-second resend countdown, popup drafts kept across a
 * configuration change, and home buttons gated by the static LotteryUtils.costPerBet and balance.
 */
package com.lanvivia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvivia.lottery.common.LotteryUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryMainActivityTest extends LotteryTestBase {
	static final String PHONE = "13800138000";

	private static String text(android.view.View root, int id) {
		return ((TextView)root.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsCoinsCostTipsAndBanner() throws Exception {
		server.lottery.addCoins(10);
		final LotteryMainActivity home = openHome();
		assertEquals("彩币：10", text(home.mainView, 10010));
		assertEquals("2彩币/注", text(home.mainView, 10011));
		assertTrue(text(home.mainView, 10012).startsWith("每注 2 彩币"));
		// The banner arrives after the activity opens, so the test polls until the image view has
		// a drawable.
		waitFor(() -> ((ImageView)home.mainView.findViewById(10013)).getDrawable() != null);
	}

	@Test
	public void bindPhoneWithSmsCode() throws Exception {
		server.lottery.addCoins(10);
		final LotteryMainActivity home = openHome();
		home.mainView.findViewById(10003).performClick();
		assertTrue(home.popupWindow.isShowing());
		Button getCode = (Button)home.views.findViewById(10004);
		home.phoneEdit.setText(PHONE);
		getCode.performClick();
		// Waits until the server holds a code for the phone and the send toast has shown.
		waitFor(() -> server.lottery.code(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Advancing the main looper by one second moves the countdown to 59, and the button stays
		// disabled while it runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		// The wrong code is made to differ from the real one: "111111" when the server chose
		// "000000", else "000000"; the popup stays open after it.
		home.codeEdit.setText("000000".equals(server.lottery.code(PHONE)) ? "111111" : "000000");
		home.views.findViewById(10008).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(home.popupWindow.isShowing());
		home.codeEdit.setText(server.lottery.code(PHONE));
		home.views.findViewById(10008).performClick();
		waitFor(() -> !home.popupWindow.isShowing());
		// The right code stores the phone, leaves the balance text as it was, shows the bound
		// label and clears the phone draft.
		assertEquals(PHONE, LotteryUtils.getUserPhone(home));
		assertEquals("彩币：10", LotteryMainActivity.totalText.getText().toString());
		assertEquals("已绑定：" + PHONE, text(home.mainView, 10014));
		assertNull(home.tempPhone);
	}

	@Test
	public void phoneAndCodeChecksSendNothing() throws Exception {
		final LotteryMainActivity home = openHome();
		home.mainView.findViewById(10003).performClick();
		int before = server.requests.size();
		// Both inputs in this test are refused before any request: a ten-digit number and a
		// five-digit code; phoneNum stays null.
		home.phoneEdit.setText("2380013800");
		home.views.findViewById(10004).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		home.phoneEdit.setText(PHONE);
		home.codeEdit.setText("12345");
		home.views.findViewById(10008).performClick();
		assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
		Thread.sleep(200);
		assertEquals(before, server.requests.size());
		assertNull(home.phoneNum);
	}

	@Test
	public void countdownEndsAfterSixtySeconds() throws Exception {
		final LotteryMainActivity home = openHome();
		home.mainView.findViewById(10003).performClick();
		home.phoneEdit.setText(PHONE);
		home.views.findViewById(10004).performClick();
		waitFor(() -> server.lottery.code(PHONE) != null);
		// Sixty-one seconds outlasts the countdown, after which the button is enabled again with
		// its retry text and count is back at 60 for the next send.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		Button getCode = (Button)home.views.findViewById(10004);
		assertEquals("重新获取", getCode.getText().toString());
		assertTrue(getCode.isEnabled());
		assertEquals(60, home.count);
	}

	@Test
	public void draftsSurviveRotationClearIconAndCancel() throws Exception {
		final LotteryMainActivity home = openHome();
		home.mainView.findViewById(10003).performClick();
		home.phoneEdit.setText(PHONE);
		// Typing fills the drafts tempPhone and tempValidcode, which the popup still shows after
		// the configuration change.
		home.codeEdit.setText("1234");
		assertEquals(PHONE, home.tempPhone);
		assertEquals("1234", home.tempValidcode);
		home.onConfigurationChanged(home.getResources().getConfiguration());
		assertTrue(home.popupWindow.isShowing());
		assertEquals(PHONE, home.phoneEdit.getText().toString());
		assertEquals("1234", home.codeEdit.getText().toString());
		// 10016 empties only the phone draft; 10005 then closes the popup and drops both drafts to
		// null.
		home.views.findViewById(10016).performClick();
		assertEquals("", home.tempPhone);
		home.views.findViewById(10005).performClick();
		assertFalse(home.popupWindow.isShowing());
		assertNull(home.tempPhone);
		assertNull(home.tempValidcode);
	}

	@Test
	public void buttonsNeedBalanceAndCost() throws Exception {
		final LotteryMainActivity home = openHome();
		// A cost of "0" makes 10003 and 10002 do nothing: no popup and no records fragment.
		LotteryUtils.costPerBet = "0";
		home.mainView.findViewById(10003).performClick();
		home.mainView.findViewById(10002).performClick();
		assertNull(home.popupWindow);
		assertNull(home.getSupportFragmentManager().findFragmentByTag("RecordView"));
		// With a null balance 10001 opens nothing, while an empty string is enough to open the
		// select fragment.
		LotteryUtils.balance = null;
		home.mainView.findViewById(10001).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		assertNull(home.getSupportFragmentManager().findFragmentByTag("SelectView"));
		LotteryUtils.balance = "";
		home.mainView.findViewById(10001).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("SelectView"));
	}
}
