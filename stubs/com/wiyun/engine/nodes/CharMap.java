package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for WiEngine's char map (the engine is not available here): glyph frames by character. */
public class CharMap {
	private final Map<Character, WYRect> rects = new HashMap<Character, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, char c) {
		rects.put(c, rect);
	}

	boolean hasChar(char c) {
		return rects.containsKey(c);
	}
}
