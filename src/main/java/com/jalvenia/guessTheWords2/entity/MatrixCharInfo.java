package com.jalvenia.guessTheWords2.entity;

/**
 * Saved state of one grid cell, stored with Gson inside StageData: the letter typed there, or
 * complete once its word is solved.
 */
public class MatrixCharInfo {
	int row;
	int column;
	boolean complete;
	String charStr;
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getColumn() {
		return column;
	}
	public void setColumn(int column) {
		this.column = column;
	}
	public boolean isComplete() {
		return complete;
	}
	public void setComplete(boolean complete) {
		this.complete = complete;
	}
	public String getCharStr() {
		return charStr;
	}
	public void setCharStr(String charStr) {
		this.charStr = charStr;
	}
}
