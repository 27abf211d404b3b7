package com.jalvenia.guessTheWords2.util;

import android.content.SharedPreferences;

import com.jalvenia.guessTheWords2.core.GameSystem;

public class ShareSettingUtil {
	/**
	 * 获取 String类型设置
	 * 
	 * @param key
	 */
	public static String getStringSetting(String key) {
		// A missing key returns the four-character string "null", not a Java null, so callers must
		// compare against that text.
		return GameSystem.SharedSettings.getString(key, "null");
	}

	/**
	 * 获取 String类型设置
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public static String getStringSetting(String key, String defaultValue) {
		return GameSystem.SharedSettings.getString(key, defaultValue);
	}

	/**
	 * 存储 String类型设置
	 * 
	 * @param key
	 * @param content
	 */
	public static void storeStringSetting(String key, String content) {
		SharedPreferences.Editor configPrefsEdit = GameSystem.SharedSettings
				.edit();
		configPrefsEdit.putString(key, content);
		// commit writes synchronously before returning; its success flag is ignored.
		configPrefsEdit.commit();
	}

	/**
	 * 存储 Int类型设置
	 * 
	 * @param key
	 * @param content
	 */
	public static void storeIntSetting(String key, int content) {
		SharedPreferences.Editor configPrefsEdit = GameSystem.SharedSettings
				.edit();
		configPrefsEdit.putInt(key, content);
		configPrefsEdit.commit();
	}

	/**
	 * 获取 Int类型设置
	 * 
	 * @param key
	 * @param defaultvalue
	 */
	public static int getIntSetting(String key, int defaultvalue) {
		int result = defaultvalue;
		try {
			// getInt throws ClassCastException when the key holds another type; that case falls
			// back to defaultvalue.
			result = GameSystem.SharedSettings.getInt(key, defaultvalue);
			return result;
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * 存储 Boolean类型设置
	 * 
	 * @param key
	 * @param content
	 */
	public static void storeBooleanSetting(String key, Boolean content) {
		SharedPreferences.Editor configPrefsEdit = GameSystem.SharedSettings
				.edit();
		// A null content throws NullPointerException when unboxed here.
		configPrefsEdit.putBoolean(key, content);
		configPrefsEdit.commit();
	}

	/**
	 * 获得 Boolean类型设置
	 * 
	 * @param key
	 * @param defaultvalue
	 */
	public static boolean getBooleanSetting(String key, boolean defaultvalue) {
		boolean result = defaultvalue;
		try {
			result = GameSystem.SharedSettings.getBoolean(key, defaultvalue);
			return result;
		} catch (Exception ex) {
		}
		return result;
	}
}
