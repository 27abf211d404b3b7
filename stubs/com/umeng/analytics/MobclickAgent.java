package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

/**
 * Stand-in for Umeng analytics (no analytics server here). Events are logged. The online config is
 * what the app's "umeng_online_config" preferences hold; with no server nothing updates it, so it
 * holds only what a test puts in.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final String ONLINE_CONFIG = "umeng_online_config";

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "no online config server: the stored config stays");
	}

	/** The stored value, or "" when the config has none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
