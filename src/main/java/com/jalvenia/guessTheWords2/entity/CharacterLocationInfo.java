/*
 * Plain data holder for one grid cell: its row and column, plus two pairs that each give a word
 * index and the position of the cell's character inside that word, one pair for the orientation
 * direction and one for the vertical direction.
 */
package com.jalvenia.guessTheWords2.entity;

public class CharacterLocationInfo {
	int row;
	int column;
	
	/**
	 * Both index pairs start at -1 until a setter assigns them, so -1 means unset rather than a
	 * usable list index.
	 */
	int orientationWordIndex = -1;
	int orientationCharIndex = -1;
	
	int verticalWordIndex = -1;
	int verticalCharIndex = -1;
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
	public int getOrientationWordIndex() {
		return orientationWordIndex;
	}
	public void setOrientationWordIndex(int orientationWordIndex) {
		this.orientationWordIndex = orientationWordIndex;
	}
	public int getOrientationCharIndex() {
		return orientationCharIndex;
	}
	public void setOrientationCharIndex(int orientationCharIndex) {
		this.orientationCharIndex = orientationCharIndex;
	}
	public int getVerticalWordIndex() {
		return verticalWordIndex;
	}
	public void setVerticalWordIndex(int verticalWordIndex) {
		this.verticalWordIndex = verticalWordIndex;
	}
	public int getVerticalCharIndex() {
		return verticalCharIndex;
	}
	public void setVerticalCharIndex(int verticalCharIndex) {
		this.verticalCharIndex = verticalCharIndex;
	}
	
	
}
