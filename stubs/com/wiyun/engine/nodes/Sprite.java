package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Stand-in for WiEngine's sprite (the engine is not available here): an image node that draws nothing. */
public class Sprite extends Node {
	public static Sprite make(Texture2D texture) {
		return new Sprite();
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		return new Sprite();
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public void setTexture(Texture2D texture) {
	}

	public void setTextureRect(WYRect rect) {
	}
}
