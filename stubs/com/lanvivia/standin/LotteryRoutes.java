/*
 * Stand-in for the lottery's server (a billing-like service, not rebuilt; part of AdServer): the
 * config, the sms code (kept here instead of sent; a test reads it with code(phone)), the phone
 * binding, the bets, the records, the last draw, the rules page and the banner pictures. It keeps one
 * account: the bound phone, the coin balance (0 until a test calls addCoins) and the tickets bought.
 * A draw happens only when a test calls draw(winCode). Replies carry a numeric "status" and a "tip";
 * the balance and the bound phone go out encoded with DataCodec.
 */
package com.lanvivia.standin;

import com.lanvivia.lottery.protocol.DataCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LotteryRoutes {
	public static final int COST_PER_BET = 2;
	static final int PAGE_SIZE = 10;
	static final String BANNER = "shot.png";

	String boundPhone = "";
	int balance = 0;
	int batch = 2026001;
	String lastWinCode = "";
	final Map<String, String> codes = new HashMap<String, String>();
	/** Tickets, oldest first: {userPhone, betCode, batchCode, orderTime, winCode, prizeState, orderPrize}. */
	final List<String[]> tickets = new ArrayList<String[]>();
	private final Random random = new Random();

	/** Gives the account coins (tests only). */
	public synchronized void addCoins(int coins) {
		balance += coins;
	}

	/** The code "sent" to the phone, or null. */
	public synchronized String code(String phone) {
		return codes.get(phone);
	}

	public synchronized int balance() {
		return balance;
	}

	/** Draws the open batch: each open ticket gets its state and prize by the numbers it matches. */
	public synchronized void draw(String winCode) {
		for (String[] t : tickets) {
			if (t[5].equals("未开奖")) {
				int reds = 0;
				for (int i = 0; i < 12; i += 2)
					if (winCode.substring(0, 12).matches("(..)*" + t[1].substring(i, i + 2) + ".*"))
						reds++;
				boolean blue = t[1].substring(13).equals(winCode.substring(13));
				int level = reds == 6 ? (blue ? 1 : 2) : reds == 5 ? (blue ? 3 : 4) : reds == 4 ? (blue ? 4 : 5)
						: reds == 3 && blue ? 5 : blue ? 6 : 0;
				long[] yuan = { 0, 5000000, 100000, 3000, 200, 10, 5 };
				String[] names = { "已开奖", "一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖" };
				t[4] = winCode;
				t[5] = names[level];
				t[6] = String.valueOf(yuan[level] * 100);
			}
		}
		lastWinCode = winCode;
		batch++;
	}

	static String enc(String value) {
		return DataCodec.encode(value, DataCodec.KEY);
	}

	static String status(String status, String tip) {
		return "{\"status\":\"" + status + "\",\"tip\":" + AdServer.quote(tip);
	}

	synchronized String answer(String path, Map<String, String> form) {
		String phone = form.get("userPhone") == null ? "" : form.get("userPhone");
		String qty = ",\"qty\":\"" + enc(String.valueOf(balance)) + "\"";
		if (path.endsWith("/caipiaoconfig.do"))
			return status("101", "") + qty + ",\"cost\":\"" + COST_PER_BET + "\",\"tips\":"
					+ AdServer.quote("每注 " + COST_PER_BET + " 彩币, 第" + batch + "期火热进行中")
					+ ",\"horImageNameList\":\"" + BANNER + "\",\"imageNameList\":\"" + BANNER + "\",\"boundPhone\":\""
					+ (boundPhone.length() == 0 ? "" : enc(boundPhone)) + "\"}";
		if (path.endsWith("/sendcode.do")) {
			if (!phone.matches("1\\d{10}"))
				return status("202", "手机号格式不正确") + "}";
			codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			return status("201", "验证码已发送") + "}";
		}
		if (path.endsWith("/bindphone.do")) {
			String code = codes.get(phone);
			if (code == null || !code.equals(form.get("validCode")))
				return status("203", "验证码错误") + "}";
			codes.remove(phone);
			boundPhone = phone;
			return status("205", "手机绑定成功") + qty + "}";
		}
		if (path.endsWith("/bet.do")) {
			String code = form.get("betCode") == null ? "" : form.get("betCode");
			if (!code.matches("(0[1-9]|[12]\\d|3[0-3]){6}\\+(0[1-9]|1[0-6])"))
				return status("302", "投注号码无效") + "}";
			if (balance < COST_PER_BET)
				return status("303", "彩币不足") + qty + "}";
			balance -= COST_PER_BET;
			tickets.add(new String[] { phone, code, String.valueOf(batch),
					new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "", "未开奖", "0" });
			return status("301", "投注成功") + ",\"qty\":\"" + enc(String.valueOf(balance)) + "\"}";
		}
		if (path.endsWith("/records.do")) {
			if (phone.length() == 0)
				return status("402", "请先绑定手机号") + "}";
			List<String[]> mine = new ArrayList<String[]>();
			for (int i = tickets.size() - 1; i >= 0; i--)
				if (tickets.get(i)[0].equals(phone))
					mine.add(tickets.get(i));
			int page = Integer.parseInt(form.get("page") == null ? "1" : form.get("page"));
			StringBuilder list = new StringBuilder();
			for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
				String[] t = mine.get(i);
				list.append(list.length() == 0 ? "" : ",").append("{\"userPhone\":\"").append(t[0])
						.append("\",\"betCode\":\"").append(t[1]).append("\",\"lotName\":\"双色球\",\"batchCode\":\"")
						.append(t[2]).append("\",\"orderTime\":\"").append(t[3]).append("\",\"winCode\":\"").append(t[4])
						.append("\",\"prizeState\":\"").append(t[5]).append("\",\"orderPrize\":\"").append(t[6])
						.append(t[5].equals("未开奖") ? "\",\"openDate\":\"第" + t[2] + "期开奖日\"}" : "\"}");
			}
			return status("401", mine.isEmpty() ? "暂无兑换记录" : "") + ",\"list\":[" + list + "]}";
		}
		if (path.endsWith("/lastprize.do"))
			return status("100", lastWinCode.length() == 0 ? "暂未开奖" : "第" + (batch - 1) + "期已开奖") + ",\"batchCode\":\""
					+ (batch - 1) + "\",\"winCode\":\"" + lastWinCode + "\"}";
		return status("404", "未知请求") + "}";
	}

	static void add(final AdServer server) {
		final LotteryRoutes lottery = server.lottery;
		HttpHandler handler = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String body = AdServer.readBody(ex);
				server.requests.add(ex.getRequestURI().getRawPath() + "?" + body);
				AdServer.replyJson(ex, lottery.answer(ex.getRequestURI().getRawPath(), AdServer.split(body, true)));
			}
		};
		for (String path : new String[] { "caipiaoconfig", "sendcode", "bindphone", "bet", "records", "lastprize" })
			server.routes.put("/lottery/" + path + ".do", handler);
		server.routes.put("/lottery/rules.html", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				AdServer.reply(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>双色球规则</h3><p>每注选6个红球(01-33)和1个蓝球"
						+ "(01-16)。中6红1蓝为一等奖，6红为二等奖，5红1蓝为三等奖，5红或4红1蓝为四等奖，4红或3红1蓝为五等奖，"
						+ "只中蓝球为六等奖。</p></body></html>").getBytes("UTF-8"));
			}
		});
		server.routes.put("/lottery/image/" + BANNER, new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				InputStream in = AdServer.class.getResourceAsStream("files/" + BANNER);
				AdServer.reply(ex, 200, "image/png", AdServer.readAll(in));
			}
		});
	}
}
