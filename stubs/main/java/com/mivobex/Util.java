package com.mivobex;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.galdalia.flyisland.myutils.HttpUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Stand-in for the mivobex SDK's phone-state helpers; it reads the phone's real state. */
public class Util {

	/** 1 China Mobile, 2 Unicom, 3 Telecom, -1 unknown, from the IMSI's operator prefix. */
	public static int getOperatorType(Context context) {
		String imsi = getImsi(context);
		if (imsi == null) {
			return -1;
		}
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			return 1;
		}
		if (imsi.startsWith("46001")) {
			return 2;
		}
		return imsi.startsWith("46003") ? 3 : -1;
	}

	public static String getImei(Context context) {
		return telephony(context).getDeviceId();
	}

	public static String getImsi(Context context) {
		return telephony(context).getSubscriberId();
	}

	/** The Wi-Fi address, or null without one. */
	public static String getIP(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi.getConnectionInfo().getIpAddress();
		if (ip == 0) {
			return null;
		}
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	/** The first IPv4 address that is not a loopback one, or null. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** The body of a GET, or null on failure. */
	public static String httpGet(String url) {
		return HttpUtils.httpGet(url);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
