package com.umeng.update;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's update check (no update server here): no update is ever found. */
public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update checked: no update");
	}
}
