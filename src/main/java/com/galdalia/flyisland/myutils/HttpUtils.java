/*
 * Blocking HTTP helpers built on HttpURLConnection: a JSON POST, a GET into a string and a GET
 * into a file, each with 30-second connect and read timeouts. The name-check and data calls build
 * a JSON body with the device IMEI, the name and the fixed pid 761, post it through httpPost and
 * parse the reply as a JSONArray. Every method catches its exceptions, prints the stack trace and
 * reports failure as null.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.mivobex.Util;
import com.galdalia.flyisland.datas.Constdata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {
	
	/**
	 * Reads "ifmul" from the first array element: "0" gives "use", "-1" gives "sensitive", any
	 * other value (for example "2") gives "repeat". A null array yields the network-error text,
	 * and a missing element or key yields null.
	 */
	public static String nameCheck(String name) {
		String msg = null;
		JSONArray array = HttpUtils.nameCheckToServer(name);
		if (array!=null) {
			try {
				msg = array.getJSONObject(0).getString("ifmul").equals("0")?"use":array.getJSONObject(0).getString("ifmul").equals("-1")?"sensitive":"repeat";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			msg = "网络连接出现错误，请重新获取数据!";
		}
		return msg;
	}
	
	/**
	 * 携带数据给服务器
	 */
	private static String httpPost(String httpUrl, JSONObject send) {
		String ret = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(httpUrl);
			// With no payload the body is the empty JSON object.
			String str = "{}";
			if (send != null) {
				str = send.toString();
			}
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);

			// 设置发送的数据为json格式的。
			conn.setRequestProperty("Content-type", "application/json");

			conn.setDoInput(true);
			conn.setDoOutput(true);
			// 请求
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			try (OutputStream out = conn.getOutputStream()) {
				// getBytes uses the platform default charset, and toString below decodes with it
				// too.
				out.write(str.getBytes());
				out.flush();
			}
			// Any status other than 200 leaves ret null without reading the error body.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 返回
				try (InputStream in = conn.getInputStream()) {
					int readed = 0;
					byte[] array = new byte[4096];
					ByteArrayOutputStream retOut = new ByteArrayOutputStream();
					while ((readed = in.read(array)) != -1) {
						retOut.write(array, 0, readed);
					}
					ret = retOut.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}
	
	/**
	 * 获取服务器信息
	 */
	public static JSONArray nameCheckToServer(String name) {
		JSONArray array = null;
		try {
			JSONObject root = new JSONObject();
			root.put("imei", Util.getImei((AndroidApplication) Gdx.app));
			root.put("name", name);
			// org.json removes a key whose value is put as null, so score and ptype are left out
			// of this body.
			root.put("score", null);
			root.put("ptype", null);
			root.put("pid", 761);
			String str = httpPost(Constdata.CHECKNAME, root);
			// A null or non-array reply throws here; it is caught and the method returns null.
			array = new JSONArray(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return array;
	}
	
	/** 获取服务器的数据 */
	public static JSONArray getDataFromServer(String name,String pType,String lv,String battlePower) {
		JSONArray ret = null;
		try {
			JSONObject root = new JSONObject();
			root.put("imei", Util.getImei((AndroidApplication) Gdx.app));
			root.put("name", name);
			// The type and level are concatenated, e.g. pType "A" and lv "3" send "A3".
			root.put("ptype", pType+lv);
			root.put("score", battlePower);
			root.put("pid", 761);//应用ID
			String str = httpPost(Constdata.URL, root);
			ret = new JSONArray(str);
			System.out.println(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	

	/**
	 * 获取网络数据
	 */
	public static String httpGet(String httpUrl) {
		String ret = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(httpUrl);

			int timeout = 30000;

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			// No request body: with output on, Android's connection sends a GET as a POST.
			conn.setDoOutput(false);
			// 请求
			conn.setRequestMethod("GET");
			conn.connect();
			
			int responseCode = conn.getResponseCode();
			
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// 返回
				try (InputStream in = conn.getInputStream()) {
					int readed = 0;
					byte[] array = new byte[4096];
					ByteArrayOutputStream retOut = new ByteArrayOutputStream();
					while ((readed = in.read(array)) > 0) {
						retOut.write(array, 0, readed);
					}
					ret = retOut.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}
	/**
	 * The return value is always null; success must be judged from the file at path. An existing
	 * file is overwritten, not appended to; a download that fails once the file is opened leaves no
	 * file at path.
	 */
	public static String httpDownload(String httpUrl, String path) {
		String ret = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(httpUrl);
			int timeout = 30000;

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setInstanceFollowRedirects(true);
			conn.setDoInput(true);
			// No request body: with output on, Android's connection sends a GET as a POST.
			conn.setDoOutput(false);
			// 请求
			conn.setRequestMethod("GET");
			conn.connect();

			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				FileOutputStream fos = new FileOutputStream(path, false);
				// 返回
				try (FileOutputStream out = fos; InputStream in = conn.getInputStream()) {
					int readed = 0;
					byte[] array = new byte[4096];
					while ((readed = in.read(array)) > 0) {
						out.write(array, 0, readed);
					}
				} catch (Exception e) {
					new File(path).delete();
					throw e;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}
}
