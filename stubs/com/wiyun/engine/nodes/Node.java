package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WiEngine's node (the engine and its renderer are not available here). It keeps the
 * node tree, positions, visibility and enabled state, and draws nothing. Actions start once the
 * node is in the running scene.
 */
public class Node extends BaseWYObject {
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> pendingActions = new ArrayList<Action>();
	private Node parent;
	private boolean running;
	private boolean visible = true;
	private boolean enabled = true;
	private float x;
	private float y;

	public void addChild(Node child) {
		children.add(child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			child.onExit();
		}
	}

	public List<Node> getChildren() {
		return children;
	}

	public Node getParent() {
		return parent;
	}

	void onEnter() {
		List<Action> toStart;
		synchronized (pendingActions) {
			running = true;
			toStart = new ArrayList<Action>(pendingActions);
			pendingActions.clear();
		}
		for (Action action : toStart) {
			action.start(this);
		}
		for (Node child : children) {
			child.onEnter();
		}
	}

	void onExit() {
		running = false;
		for (Node child : children) {
			child.onExit();
		}
	}

	public void runAction(Action action) {
		synchronized (pendingActions) {
			if (!running) {
				pendingActions.add(action);
				return;
			}
		}
		action.start(this);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	/** The position in the scene: the sum of this node's and its parents' positions. */
	public WYPoint getAbsolutePosition() {
		WYPoint p = WYPoint.make(x, y);
		for (Node n = parent; n != null; n = n.parent) {
			p.x += n.x;
			p.y += n.y;
		}
		return p;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// Drawing settings: the stand-in draws nothing, so these keep no state.
	public void setAnchor(float x, float y) {
	}

	public void setAnchorX(float x) {
	}

	public void setAnchorY(float y) {
	}

	public void setScaleX(float scale) {
	}

	public void setScaleY(float scale) {
	}

	public void setColor(WYColor3B color) {
	}

	public void setContentSize(float width, float height) {
	}

	public void setRelativeAnchorPoint(boolean relative) {
	}
}
