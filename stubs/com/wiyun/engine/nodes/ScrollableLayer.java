package com.wiyun.engine.nodes;

/**
 * Stand-in for WiEngine's scrollable layer (the engine is not available here): it keeps its
 * children and the vertical scroll offset; margins and the thumb only affect drawing.
 */
public class ScrollableLayer extends Layer {
	private float offsetY;

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void addScrollableChild(Node child) {
		addChild(child);
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setVertical(boolean vertical) {
	}

	public void setLeftMargin(float margin) {
	}

	public void setRightMargin(float margin) {
	}

	public void setTopMargin(float margin) {
	}

	public void setBottomMargin(float margin) {
	}

	public void setVerticalThumb(NinePatchSprite thumb) {
	}

	public void setThumbFadeOutTime(float seconds) {
	}
}
