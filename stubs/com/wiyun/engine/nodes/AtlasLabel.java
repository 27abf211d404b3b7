package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for WiEngine's atlas label (the engine is not available here): text drawn from the
 * glyphs that a CharMap maps in a texture. It keeps its text; a character the map lacks is
 * refused.
 */
public class AtlasLabel extends Node {
	private String text;
	private CharMap charMap;

	public static AtlasLabel make(String text, Texture2D texture, CharMap charMap) {
		AtlasLabel label = new AtlasLabel();
		label.charMap = charMap;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		for (char c : text.toCharArray()) {
			if (!charMap.hasChar(c)) {
				throw new IllegalArgumentException("no glyph for '" + c + "'");
			}
		}
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
