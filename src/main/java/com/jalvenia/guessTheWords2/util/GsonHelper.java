/*
 * Wraps one shared Gson instance and catches every conversion exception. Failed serialization
 * returns "err" and failed parsing returns null, so callers must check for those values.
 */
package com.jalvenia.guessTheWords2.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonHelper {
	private static Gson gson = new Gson();

	public static String getJsonString(Object obj) {
		String jsonStr = "err";
		try {
			jsonStr = gson.toJson(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	/**
	 * Passing the declared type lets generic objects such as lists serialize with their element
	 * type.
	 */
	public static String getJsonString(Object src, Type typeOfSrc) {
		String jsonStr = "err";
		try {
			jsonStr = gson.toJson(src, typeOfSrc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	/**
	 * The result is an untyped Object that the caller must cast to the TypeToken's type.
	 */
	public static Object getObjectbyJsonString(String jsonStr, TypeToken tt) {
		Object result = null;
		try {
			result = gson.fromJson(jsonStr, tt.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Object getObjectbyJsonString(String jsonStr, Type typeOfT) {
		Object result = null;
		try {
			result = gson.fromJson(jsonStr, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
