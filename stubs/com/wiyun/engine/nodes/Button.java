package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for WiEngine's button (the engine is not available here): a normal and a pressed image,
 * and a target method called by name when the button is clicked.
 */
public class Button extends Node {
	private Object target;
	private String selector;

	public static Button make(int normalResId, int pressedResId, Object target, String selector) {
		Texture2D.makePNG(normalResId);
		Texture2D.makePNG(pressedResId);
		Button b = new Button();
		b.target = target;
		b.selector = selector;
		return b;
	}

	public void setClickScale(float scale) {
	}

	/** A tap on the button: a visible, enabled button calls its target's method. */
	public void click() {
		if (isVisible() && isEnabled()) {
			CallFunc.make(target, selector).start(this);
		}
	}
}
