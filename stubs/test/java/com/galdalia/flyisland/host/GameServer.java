package com.galdalia.flyisland.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's servers, on 127.0.0.1: the bag server answers the billing mode, the
 * name server checks names, the rank server records best scores and answers the ranking.
 */
public class GameServer {
	static final String[] BANNED = {"admin", "fuck", "shit"};

	/** The billing mode that GetBag answers. */
	public volatile int mode;
	private final HttpServer server;
	private final Map<String, String> nameOwners = new HashMap<>();
	private final Map<String, JSONObject> bestRows = new HashMap<>();

	private GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		context("/AppXml/GetBag.aspx", request -> String.valueOf(mode));
		context("/stats/prod/ttapk/top10/checkname.jsp", this::checkName);
		context("/stats/prod/ttapk/top10/notify.jsp", this::notifyScore);
		server.start();
	}

	public static GameServer start() {
		try {
			return new GameServer();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** "0" a free name (now taken by this IMEI), "1" a name another IMEI holds, "-1" a banned word. */
	public synchronized String checkName(JSONObject request) throws JSONException {
		String name = request.optString("name"), imei = request.optString("imei");
		String ifmul = "0";
		for (String word : BANNED) {
			if (name.toLowerCase().contains(word)) {
				ifmul = "-1";
			}
		}
		if (ifmul.equals("0") && nameOwners.containsKey(name) && !nameOwners.get(name).equals(imei)) {
			ifmul = "1";
		}
		if (ifmul.equals("0")) {
			nameOwners.put(name, imei);
		}
		return new JSONArray().put(new JSONObject().put("ifmul", ifmul)).toString();
	}

	/** Keeps each IMEI's best row; answers the top ten, best first, then the caller's own row. */
	public synchronized String notifyScore(JSONObject request) throws JSONException {
		String imei = request.optString("imei");
		int score = Integer.parseInt(request.optString("score", "0"));
		JSONObject best = bestRows.get(imei);
		if (best == null || best.getInt("score") <= score) {
			bestRows.put(imei, new JSONObject().put("ptype", request.optString("ptype"))
					.put("name", request.optString("name")).put("score", score));
		}
		List<String> order = new ArrayList<>(bestRows.keySet());
		order.sort((a, b) -> bestRows.get(b).optInt("score") - bestRows.get(a).optInt("score"));
		JSONArray rows = new JSONArray();
		for (int i = 0; i < Math.min(10, order.size()); i++) {
			rows.put(row(i + 1, bestRows.get(order.get(i))));
		}
		return rows.put(row(order.indexOf(imei) + 1, bestRows.get(imei))).toString();
	}

	private static JSONObject row(int rank, JSONObject best) throws JSONException {
		return new JSONObject().put("id", String.valueOf(rank)).put("ptype", best.getString("ptype"))
				.put("name", best.getString("name")).put("score", best.getInt("score"));
	}

	interface Answer {
		String answer(JSONObject request) throws Exception;
	}

	/** Answers each request at path with 200 and the answer to its JSON body (none for a GET). */
	private void context(String path, Answer answer) {
		server.createContext(path, ex -> {
			try (InputStream in = ex.getRequestBody()) {
				String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				reply(ex, answer.answer(body.isEmpty() ? new JSONObject() : new JSONObject(body)));
			} catch (Exception e) {
				ex.sendResponseHeaders(500, -1);
			}
		});
	}

	private static void reply(HttpExchange ex, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
