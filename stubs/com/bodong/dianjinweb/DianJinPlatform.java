package com.bodong.dianjinweb;

import android.content.Context;
import android.util.Log;

import com.bodong.dianjinweb.listener.AppActiveListener;
import com.bodong.dianjinweb.listener.ConsumeListener;

/**
 * Stand-in for the DianJin offer wall (no offer wall here, unpaid): the wall awards nothing. Only
 * a test's own call to reward delivers currency through the registered AppActiveListener, and
 * consume spends only what was so delivered.
 */
public class DianJinPlatform {
	private static final String TAG = "DianJinPlatform";
	public static final int ERROR_BALANCE_NOT_ENOUGH = 1;
	private static AppActiveListener appActiveListener;
	private static long balance;

	public static void initialize(Context context, int orientation, String appKey, int appId) {
		Log.i(TAG, "initialized, app " + appId);
	}

	public static void hideFloatView(Context context) {
	}

	public static void setAppActivedListener(AppActiveListener listener) {
		appActiveListener = listener;
	}

	public static void getBalance(Context context) {
		Log.i(TAG, "balance " + balance);
	}

	public static void showOfferWall(Context context) {
		Log.i(TAG, "offer wall shown: no offers");
	}

	public static void destory(Context context) {
		appActiveListener = null;
	}

	public static void consume(Context context, long value, ConsumeListener listener) {
		synchronized (DianJinPlatform.class) {
			if (value <= 0 || value > balance) {
				listener.onError(ERROR_BALANCE_NOT_ENOUGH, "余额不足");
				return;
			}
			balance -= value;
		}
		listener.onSuccess();
	}

	/** A test's own call: the platform awards value and tells the registered listener. */
	public static void reward(long value) {
		synchronized (DianJinPlatform.class) {
			balance += value;
		}
		appActiveListener.onSuccess(value);
	}
}
