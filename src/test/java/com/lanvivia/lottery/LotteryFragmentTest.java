/*
 * Robolectric tests of the bet fragment reached from the home screen: openSelectView clicks 10001
 * and waits for the fragment tagged SelectView to build its views, then each test clicks ball and
 * button ids and checks the fake server's balance and request log, the toasts and how many balls
 * stay selected.
 */
package com.lanvivia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lanvivia.lottery.common.LotteryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest extends LotteryTestBase {
	private LotteryMainActivity home;

	/** The home, then "选号投注" with its layouts built. */
	private LotteryFragment openSelectView() throws Exception {
		home = openHome();
		home.mainView.findViewById(10001).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		final LotteryFragment select = (LotteryFragment)home.getSupportFragmentManager().findFragmentByTag("SelectView");
		// The button 20204 is clicked right after this returns, so the helper polls until it
		// exists.
		waitFor(() -> select.contentView.findViewById(20204) != null);
		return select;
	}

	private int selected(LotteryFragment select) {
		int n = 0;
		// Ids that find no view are skipped, so the count covers only balls the layout holds.
		for (int id = 20001; id <= 20116; id++)
			if (select.contentView.findViewById(id) != null && select.contentView.findViewById(id).isSelected())
				n++;
		return n;
	}

	@Test
	public void betPaysTheCostAndShowsTheNewBalance() throws Exception {
		// Five coins before and 3 after one bet make a bet cost 2 here.
		server.lottery.addCoins(5);
		LotteryFragment select = openSelectView();
		// The balls are clicked out of order, yet the request checked below carries them sorted,
		// with %2B as the encoded plus before the blue ball; a successful bet then clears the
		// selection.
		for (int id : new int[] { 20006, 20001, 20002, 20003, 20004, 20005, 20107 })
			select.contentView.findViewById(id).performClick();
		select.contentView.findViewById(20204).performClick();
		waitFor(() -> "投注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, server.lottery.balance());
		assertEquals("彩币：3", LotteryMainActivity.totalText.getText().toString());
		assertTrue(server.requests.get(server.requests.size() - 1).contains("betCode=010203040506%2B07"));
		assertEquals(0, selected(select));
	}

	@Test
	public void randomPickAndLimitsWithoutCoinsSendNoBet() throws Exception {
		LotteryFragment select = openSelectView();
		// Taking the request count first lets the end of the test prove that none of the refused
		// steps reached the server.
		int before = server.requests.size();
		// five reds and one blue are no bet
		for (int id : new int[] { 20001, 20002, 20003, 20004, 20005, 20107 })
			select.contentView.findViewById(id).performClick();
		select.contentView.findViewById(20204).performClick();
		assertEquals("请选择6个红球和1个蓝球", ShadowToast.getTextOfLatestToast());
		select.contentView.findViewById(20202).performClick();
		assertEquals(7, selected(select));
		View unpicked = null;
		// Walks up from 20001 to the first ball the pick left unselected; clicking it is refused
		// with the limit toast and the count stays at 7.
		for (int id = 20001; unpicked == null; id++)
			if (!select.contentView.findViewById(id).isSelected())
				unpicked = select.contentView.findViewById(id);
		unpicked.performClick();
		assertEquals("最多选6个红球", ShadowToast.getTextOfLatestToast());
		assertEquals(7, selected(select));
		select.contentView.findViewById(20204).performClick();
		assertEquals("彩币不足", ShadowToast.getTextOfLatestToast());
		// The pause gives any request sent in the background time to appear before the count is
		// compared.
		Thread.sleep(200);
		assertEquals(before, server.requests.size());
	}

	@Test
	public void rulesOpenOverTheSelectViewAndLinkTheWebPage() throws Exception {
		LotteryFragment select = openSelectView();
		select.contentView.findViewById(20201).performClick();
		FragmentManager fm = home.getSupportFragmentManager();
		fm.executePendingTransactions();
		LotteryFragment2 rules = (LotteryFragment2)fm.findFragmentByTag("RuleView");
		// While the rules fragment is shown the select view is hidden, and popping the back stack
		// shows it again.
		assertEquals(View.GONE, select.getView().getVisibility());
		rules.getView().findViewById(20205).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(LotteryWebView.class.getName(), web.getComponent().getClassName());
		assertEquals(LotteryUtils.SERVER_URL + "/lottery/rules.html", web.getStringExtra("url"));
		fm.popBackStackImmediate();
		assertEquals(View.VISIBLE, select.getView().getVisibility());
	}
}
