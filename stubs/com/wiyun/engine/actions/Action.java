package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for WiEngine's action (the engine is not available here). There is no frame clock, so
 * an action ends as soon as its target runs it: the callback gets onStart, then onStop.
 */
public abstract class Action extends BaseWYObject {
	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		if (callback != null) {
			callback.onStart(0);
		}
		end(target);
		if (callback != null) {
			callback.onStop(0);
		}
	}

	/** What the action has done to its target when it ends. */
	protected void end(Node target) {
	}

	public interface Callback {
		void onStart(int type);

		void onStop(int type);

		void onUpdate(int type, float data);
	}
}
