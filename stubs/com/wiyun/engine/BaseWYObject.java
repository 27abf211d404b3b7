package com.wiyun.engine;

/**
 * Stand-in for WiEngine (the game engine is not available here): the base of its objects. The
 * engine frees released objects natively; here Java's collector does it.
 */
public class BaseWYObject {
	public BaseWYObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean includeChildren) {
	}
}
