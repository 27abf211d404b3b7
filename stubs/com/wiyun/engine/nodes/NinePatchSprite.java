package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Stand-in for WiEngine's nine-patch sprite (the engine is not available here). */
public class NinePatchSprite extends Sprite {
	public static NinePatchSprite make(Texture2D texture, WYRect patchRect) {
		return new NinePatchSprite();
	}
}
