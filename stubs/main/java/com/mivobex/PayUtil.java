package com.mivobex;

import android.app.Activity;
import android.os.Handler;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the mivobex carrier-billing SDK (no billing service here). Every payment answers
 * unpaid on the render thread; only a test's own call to answerPaid changes the answer.
 */
public class PayUtil {
	/** Order matters: GiftDialog takes the gift icon from ordinal() - 5. */
	public enum PayType {
		gem_02, gem_04, gem_06, gem_08, gem_10, gift_New_08, gift_PetCoin_10, gift_Super_15, gift_World_20
	}

	public interface IPayCallback {
		void onPayFinish(boolean isPayOk, boolean isZy);
	}

	private static Activity activity;
	private static int m;
	private static boolean isPayOk;
	private static boolean isZy;

	public static void initSDK(Activity a, Handler handler) {
		activity = a;
	}

	/** The billing mode that AdapterActivity got from the bag server. */
	public static void setM(int mode) {
		m = mode;
	}

	public static int getM() {
		return m;
	}

	public static boolean isKeng() {
		return m != 0;
	}

	public static int getopType() {
		return Util.getOperatorType(activity);
	}

	/** The price in yuan is the type's suffix, e.g. gift_Super_15 gives 15. */
	public static int getPrice(PayType type) {
		return Integer.parseInt(type.name().substring(type.name().lastIndexOf('_') + 1));
	}

	/** For tests only: the answer of the payments that follow. */
	public static void answerPaid(boolean payOk, boolean zy) {
		isPayOk = payOk;
		isZy = zy;
	}

	public static void pay(Activity a, PayType type, IPayCallback callback) {
		answer(callback, isPayOk, isZy);
	}

	/** The second channel, asked after an isZy answer. */
	public static void pay1(Activity a, PayType type, IPayCallback callback) {
		answer(callback, isPayOk, false);
	}

	private static void answer(final IPayCallback callback, final boolean payOk, final boolean zy) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callback.onPayFinish(payOk, zy);
			}
		});
	}
}
