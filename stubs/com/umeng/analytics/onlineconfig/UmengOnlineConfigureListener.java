package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/** Stand-in for Umeng's online config listener (no analytics server here). */
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
