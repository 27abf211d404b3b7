/*
 * Static helpers that replace the running scene through the engine's Director singleton using one
 * of several timed transitions. They also check whether the device is online without roaming, and
 * read the app's version name. canAccessInternet depends on MainActivity.instance already being
 * set, since it asks that activity for the connectivity service.
 */
package com.jalvenia.guessTheWords2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.jalvenia.guessTheWords2.MainActivity;
import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.BottomSlideInTransition;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.FlipXTransition;
import com.wiyun.engine.transitions.TopSlideInTransition;
import com.wiyun.engine.types.WYColor3B;

public class GameUtil {

	/**
	 * Flips the new scene in horizontally over half a second.
	 */
	public static void switchSceneFlipX(Scene newScene) {
		Director.getInstance().replaceScene(FlipXTransition.make(0.5f, newScene, false));
	}

	public static void switchSceneNormal(Scene newSc) {
		// Fades out through a light gray over 1.5 seconds; switchSceneNormalFast below does the
		// same through black in 0.5 seconds.
		Director.getInstance().replaceScene(ColorFadeTransition.make(1.5f, newSc, new WYColor3B(200, 200, 200)));
	}

	public static void switchSceneNormalFast(Scene newSc) {
		Director.getInstance().replaceScene(ColorFadeTransition.make(0.5f, newSc, new WYColor3B(0, 0, 0)));
	}

	public static void switchSceneBottomSlide(Scene newSc) {
		// The incoming scene slides up from the bottom over 1.2 seconds, and its motion gets a
		// bounce-in easing before the Director starts the swap.
		BottomSlideInTransition t = BottomSlideInTransition.make(1.2f, newSc);
		t.autoRelease();

		EaseAction action = EaseBounceIn.make();
		action.autoRelease();
		t.setInEaseAction(action);
		Director.getInstance().replaceScene(t);
	}

	public static void switchSceneTopSlide(Scene newSc) {
		// Mirrors switchSceneBottomSlide, with the scene sliding in from the top.
		TopSlideInTransition t = TopSlideInTransition.make(1.2f, newSc);
		t.autoRelease();
		EaseAction action = EaseBounceIn.make();
		action.autoRelease();
		t.setInEaseAction(action);
		Director.getInstance().replaceScene(t);
	}

	/**
	 * Returns true only when an active network exists, is connected and is not roaming, so roaming
	 * counts as no access.
	 */
	public static boolean canAccessInternet() {
		ConnectivityManager cm = (ConnectivityManager) MainActivity.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 检查网络连接
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			// 判断漫游
			return false;
		}
		return true;
	}

	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getAppVersionName(Context context) {
		// Starting from an empty string means a failed package lookup or a missing version name
		// both yield "", with lookup exceptions logged.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
