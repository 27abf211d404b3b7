package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for WiEngine's move action (the engine is not available here): ends at its end point. */
public class MoveTo extends Action {
	private float endX;
	private float endY;

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		MoveTo move = new MoveTo();
		move.endX = endX;
		move.endY = endY;
		return move;
	}

	@Override
	protected void end(Node target) {
		target.setPosition(endX, endY);
	}
}
