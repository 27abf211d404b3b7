package com.wiyun.engine.nodes;

/** Stand-in for WiEngine's text label (the engine is not available here): keeps its text. */
public class Label extends Node {
	private String text;

	public static Label make(String text, float fontSize) {
		Label label = new Label();
		label.text = text;
		return label;
	}

	public static Label make(String text, float fontSize, int style) {
		return make(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float fontSize) {
	}

	public void setLineWidth(float width) {
	}
}
