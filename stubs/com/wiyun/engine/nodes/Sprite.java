package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Stand-in for WiEngine's sprite (the engine is not available here): keeps its texture and frame. */
public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;

	public static Sprite make(Texture2D texture) {
		return make(texture, WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.textureRect = rect;
		return s;
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTextureRect(WYRect rect) {
		textureRect = rect;
	}

	public WYRect getTextureRect() {
		return textureRect;
	}
}
