package com.wiyun.engine.nodes;

import android.view.KeyEvent;

/** Stand-in for WiEngine's scene (the engine is not available here): the root of a node tree. */
public class Scene extends Node {
	/** Returns true when the scene handles the key; by default it does not. */
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}
}
