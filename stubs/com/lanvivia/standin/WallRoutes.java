/*
 * Stand-in for the offer wall's ad server (part of AdServer): the ad pages, the score query and
 * consume, the event reports, the lottery strip's open request and the files.
 */
package com.lanvivia.standin;

import com.lanvivia.lottery.protocol.DataCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WallRoutes {
	private WallRoutes() {
	}

	static void add(final AdServer server) {
		server.routes.put("/wall/ads", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				server.requests.add(ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery());
				AdServer.replyJson(ex, adPage(server, AdServer.query(ex)));
			}
		});
		HttpHandler score = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				server.requests.add(ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery());
				AdServer.replyJson(ex, score(server, ex.getRequestURI().getRawPath().endsWith("consume"),
						AdServer.query(ex).get("body")));
			}
		};
		server.routes.put("/wall/score/query", score);
		server.routes.put("/wall/score/consume", score);
		for (String report : new String[] { "click", "impression", "download", "install", "active", "stay" }) {
			server.routes.put("/wall/report/" + report, new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					String path = ex.getRequestURI().getRawPath();
					server.reports.add(path + "?" + ex.getRequestURI().getRawQuery());
					if (path.endsWith("/active"))
						credit(server, AdServer.query(ex));
					AdServer.replyJson(ex, "{\"res\":1}");
				}
			});
		}
		HttpHandler lottery = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				server.requests.add(ex.getRequestURI().getRawPath() + "?" + AdServer.readBody(ex));
				AdServer.replyJson(ex, "{\"status\":\"100\",\"tip\":\"\",\"businessStatus\":\"2\",\"tips\":"
						+ AdServer.quote(server.data.getProperty("lottery.tips", "")) + "}");
			}
		};
		server.routes.put("/lottery/openrequest.do", lottery);
		server.routes.put("/files/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String name = ex.getRequestURI().getRawPath().substring("/files/".length());
				InputStream in = name.contains("/") ? null : AdServer.class.getResourceAsStream("files/" + name);
				if (in == null && name.endsWith(".apk"))
					in = AdServer.class.getResourceAsStream("files/sample.apk");
				if (in == null)
					AdServer.reply(ex, 404, "text/plain", "no such file".getBytes("UTF-8"));
				else
					AdServer.reply(ex, 200, name.endsWith(".png") ? "image/png"
							: "application/vnd.android.package-archive", AdServer.readAll(in));
			}
		});
	}

	/**
	 * One page of a tab's ads (wact 1 apps, 2 games), leaving out those in "la". Load-more (awpti 1)
	 * gives list rows only; a first page (3 or 5) also gives the icon strip ads. "co" counts the list
	 * rows still left after this page.
	 */
	static String adPage(AdServer server, Map<String, String> q) {
		String base = server.baseUrl();
		int pageSize = Integer.parseInt(server.data.getProperty("page.size", "3"));
		Set<String> shown = new HashSet<String>();
		if (q.get("la") != null)
			shown.addAll(Arrays.asList(q.get("la").split(",")));
		boolean loadMore = "1".equals(q.get("awpti"));
		List<String> rows = new ArrayList<String>(), strip = new ArrayList<String>();
		Map<Integer, String> tab = server.ads.get(q.get("wact"));
		if (tab != null) {
			for (Map.Entry<Integer, String> ad : tab.entrySet()) {
				if (shown.contains(String.valueOf(ad.getKey())))
					continue;
				String json = ad.getValue().replace("{base}", base);
				if ("1".equals(AdServer.field(json, "awpti")))
					rows.add(json);
				else if (!loadMore)
					strip.add(json);
			}
		}
		if (rows.isEmpty() && strip.isEmpty())
			return "{\"res\":0,\"mg\":\"no suitable ad\"}";
		List<String> page = new ArrayList<String>(rows.subList(0, Math.min(pageSize, rows.size())));
		page.addAll(strip);
		StringBuilder sb = new StringBuilder("{\"res\":1,\"mad\":").append(tab.size()).append(",\"co\":")
				.append(rows.size() - Math.min(pageSize, rows.size())).append(",\"ad\":[");
		for (int i = 0; i < page.size(); i++)
			sb.append(i > 0 ? "," : "").append(page.get(i));
		return sb.append("]}").toString();
	}

	/** Query or consume; the body is the DataCodec-encoded form ScoreBodyBuilder makes. */
	static String score(AdServer server, boolean consume, String body) {
		Map<String, String> form;
		try {
			form = AdServer.split(DataCodec.decode(body, DataCodec.KEY), true);
		} catch (IOException e) {
			return "{\"res\":0,\"msg\":\"bad request\"}";
		}
		String appId = form.get("aid");
		synchronized (server.scores) {
			int score = server.score(appId);
			if (consume) {
				int points = Integer.parseInt(form.get("cc"));
				if (points > score)
					return "{\"res\":0,\"msg\":\"积分不足\"}";
				score -= points;
				server.scores.put(appId, score);
			}
			StringBuilder pi = new StringBuilder();
			List<String[]> credits = server.credited.remove(appId);
			if (credits != null && !consume)
				for (String[] c : credits)
					pi.append(pi.length() > 0 ? "," : "").append("{\"name\":").append(AdServer.quote(c[0]))
							.append(",\"point\":").append(AdServer.quote(c[1])).append("}");
			else if (credits != null)
				server.credited.put(appId, credits);
			return "{\"res\":1,\"score\":" + score + ",\"qty\":\"" + AdServer.encodedScore(score)
					+ "\",\"msg\":\"ok\",\"pi\":[" + pi + "]}";
		}
	}

	/** An activation earns the ad's points ("acs") for the app ("aid"). */
	static void credit(AdServer server, Map<String, String> q) {
		for (Map<Integer, String> tab : server.ads.values())
			for (String json : tab.values())
				if (AdServer.field(json, "adi").equals(q.get("adi"))) {
					String points = AdServer.field(json, "acs");
					synchronized (server.scores) {
						server.scores.put(q.get("aid"), server.score(q.get("aid")) + Integer.parseInt(points));
						if (!server.credited.containsKey(q.get("aid")))
							server.credited.put(q.get("aid"), new ArrayList<String[]>());
						server.credited.get(q.get("aid")).add(new String[] { AdServer.field(json, "dan"), points });
					}
				}
	}
}
