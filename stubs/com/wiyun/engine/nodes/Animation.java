package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for WiEngine's frame animation (the engine is not available here): loads its frames. */
public class Animation extends BaseWYObject {
	public Animation(int id, float frameDuration, int[] frameResIds) {
		for (int resId : frameResIds) {
			Texture2D.makePNG(resId).loadTexture();
		}
	}
}
