package com.wiyun.engine.utils;

import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for WiEngine's resolution helper (the engine is not available here). The stand-in
 * draws nothing and keeps every size at the base size, so values pass through unchanged.
 */
public class ResolutionIndependent {
	public static float resolveDp(float dp) {
		return dp;
	}

	public static WYRect resolve(WYRect rect) {
		return rect;
	}
}
