package com.lanvivia.lottery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.standin.AdServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The stand-in server on a free port, the app pointed at it, and waiting for replies. */
public abstract class LotteryTestBase {
	protected AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(0).start();
		LotteryUtils.setServer(server.baseUrl());
		LotteryUtils.balance = null;
		LotteryUtils.costPerBet = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds: requests and pictures come on real threads. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(25);
		}
		fail("timed out");
	}

	/** A request straight to the stand-in server, as another client would send it. */
	static String post(String path, String form) {
		return LotteryUtils.postResponse(RequestParams.BASE_URL + path, form);
	}

	/** The phone bound on the server with the code it "sent". */
	void bindOnServer(String phone) {
		post("/sendcode.do", "userPhone=" + phone);
		post("/bindphone.do", "userPhone=" + phone + "&validCode=" + server.lottery.code(phone));
	}

	/** The lottery home as the wall's join button opens it, with its config loaded. */
	LotteryMainActivity openHome() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryMainActivity.class).putExtra("appId", "app1")
				.putExtra("color", 2);
		final LotteryMainActivity activity = Robolectric.buildActivity(LotteryMainActivity.class, intent).setup().get();
		waitFor(() -> LotteryUtils.costPerBet != null);
		return activity;
	}
}
