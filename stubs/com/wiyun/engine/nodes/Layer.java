package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

/**
 * Stand-in for WiEngine's layer (the engine is not available here): a node that may take touches.
 * Touches arrive in base-size coordinates with y counted from the top, as Android gives them.
 */
public class Layer extends Node {
	private boolean touchEnabled;

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	/** Turns the touch into this node's space, with y counted upward from the bottom. */
	public WYPoint convertTouchToNodeSpace(MotionEvent event) {
		WYPoint origin = getAbsolutePosition();
		return WYPoint.make(event.getX() - origin.x,
				Director.getInstance().getBaseHeight() - event.getY() - origin.y);
	}
}
