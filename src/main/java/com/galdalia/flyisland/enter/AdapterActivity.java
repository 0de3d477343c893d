/*
 * Initialises billing through OBilling, then reads the IMSI and an IP address on a worker thread
 * and sends them to a remote endpoint that answers with an integer mode. The mode and the device's
 * operator type decide the next activity: GameOpenActivity for operator type 1 with mode 0,
 * MainActivity in the other handled cases. The same mode is then handed to PayUtil.
 */
package com.galdalia.flyisland.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameOpenActivity;

import com.lylib.OBilling;
import com.mivobex.LogS;
import com.mivobex.PayUtil;
import com.mivobex.Util;

public class AdapterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OBilling.init(this);
		// getM returns at once; the next activity is opened later from its worker thread.
		getM();
	}

	private void startAc(int mode) {
		LogS.e("startAc", "--->");
		// Only negative values and 1, 2 and 3 are handled below; any other operator type starts no
		// activity.
		int operatorType = Util.getOperatorType(this);
		ActivityCollector.addActivity(this);
		if (operatorType<0) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}else if (operatorType==1) {// 移动
			// Mode 0 opens the billing SDK's GameOpenActivity, while 1 and every other value open
			// MainActivity directly.
			switch (mode) {
			case 0:
				Intent intent = new Intent(this, GameOpenActivity.class);
				startActivity(intent);
				break;

			case 1:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;

			default:
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;
			}
		}else if (operatorType==2) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}else if (operatorType==3) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
	public void getM() {
		LogS.e("getM", "-->");
		new Thread(new Runnable() {
			@Override
			public void run() {
				String imsi = Util.getImsi(AdapterActivity.this);
				String ip = Util.getIP(AdapterActivity.this);
				// If both getIP and getLocalIpAddress give null, no request is sent and mode 0 is
				// used.
				if (ip == null) {
					ip = Util.getLocalIpAddress();
				}
				if (ip != null) {
					// The base address can be replaced through the flyisland.bag system property.
					String url = System.getProperty("flyisland.bag", "http://203.0.113.1:83") + "/AppXml/GetBag.aspx?ip=" + ip
							+ "&appkey=YOUR_APP_KEY&imsi=" + imsi;
					String response = Util.httpGet(url);
					int mode = 0;
					if (response != null) {
						try {
							// A null response or text that is not an integer leaves mode at 0; for
							// example " 1\n" trims to 1, and "ok" gives 0.
							mode = Integer.parseInt(response.trim());
						} catch (NumberFormatException e) {
							mode = 0;
						}
					}
					// The next activity is requested before PayUtil receives the mode.
					startAc(mode);
					PayUtil.setM(mode);
				}else {
					startAc(0);
					PayUtil.setM(0);
				}
			}
		}).start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
