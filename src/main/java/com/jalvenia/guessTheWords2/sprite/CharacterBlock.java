/*
 * One cell of the word grid: a background sprite cut from a shared texture strip, with a black
 * label on top. It keeps the target pinyin for the horizontal and vertical words that cross the
 * cell, the target character, the player's current entry and whether the cell is solved.
 * setShowChar and setComplete also write a MatrixCharInfo into the current stage data under the
 * key row*GameColumns+column, so the stored grid follows each change. clearBlock resets the cell
 * so it can be reused.
 */
package com.jalvenia.guessTheWords2.sprite;

import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.MatrixCharInfo;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

public class CharacterBlock extends Node {
	
	boolean isCompleted=false;
	/**
	 * Holds one of the BlockType values and changes only through changeBackgroundType.
	 */
	int currentType=0;
	
	String horizontalTip="";
	String verticalTip="";
	
	String aimPy;
	String aimPyVertical;
	/**
	 * Shared by both directions. setAimHorizon and setAimVertical each overwrite it, so the last
	 * call wins.
	 */
	String aimChinese;
	
	/**
	 * Starts empty, not null, so isCorrectPy can call equals on it directly.
	 */
	String currentPy="";
	
	Sprite background;
	Label showChar;
	
	int row;
	int column;
	int horizonWordIndex;
	int verticalWordIndex;
	
	public int getHorizonWordIndex() {
		return horizonWordIndex;
	}

	public void setHorizonWordIndex(int horizonWordIndex) {
		this.horizonWordIndex = horizonWordIndex;
	}

	public int getVerticalWordIndex() {
		return verticalWordIndex;
	}

	public void setVerticalWordIndex(int verticalWordIndex) {
		this.verticalWordIndex = verticalWordIndex;
	}

	public CharacterBlock(){
		// New cells start with the Normal frame and an empty label.
		background=Sprite.make(GameSystem.tex_char_background,getCharBackgroundRect(BlockType.Normal));
		background.setPosition(0, 0);
		
		showChar=Label.make("", GameSystem.CharBlockFontSize);
		showChar.setColor(WYColor3B.make(0, 0, 0));
		showChar.setPosition(0, 0);

		this.addChild(background);
		this.addChild(showChar);
	}
	
	public String getVerticalTip() {
		return verticalTip;
	}

	public void setVerticalTip(String verticalTip) {
		this.verticalTip = verticalTip;
	}

	public String getHorizontalTip() {
		return horizontalTip;
	}

	public void setHorizontalTip(String horizontalTip) {
		this.horizontalTip = horizontalTip;
	}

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

	public String getAimPy() {
		return aimPy;
	}

	public String getAimChinese() {		
		return aimChinese;
	}

	public boolean isCompleted(){
		return isCompleted;
	}
	
	public void setComplete(){
		isCompleted=true;
		showChar.setText(aimChinese);
		StageData sd=StageManager.instance.getCurrentStageData();	
		MatrixCharInfo mci=new MatrixCharInfo();
		mci.setRow(row);
		mci.setColumn(column);
		mci.setComplete(true);
		// Example key: if GameColumns were 9, row 2 column 3 gives 21. The new entry replaces any
		// earlier one for the cell and sets no char string.
		sd.getCharInfoList().put(row*GameSystem.GameColumns+column,mci);
	}
	
	public void setAimHorizon(String py,String chinese){
		aimChinese=chinese;
		aimPy=py;
	}
	
	public void setAimVertical(String py,String chinese){
		aimChinese=chinese;
		aimPyVertical=py;
	}
	
	public int getCurrentType(){
		return currentType;
	}

	private WYRect getCharBackgroundRect(int x){
		// Frames sit side by side along x. If CharSize were 60, type 2 would select x from 120 to
		// 180 with a 60 by 60 size, before resolution scaling.
		return ResolutionIndependent.resolve(WYRect.make(x*GameSystem.CharSize, 0, GameSystem.CharSize, GameSystem.CharSize));
	}
	
	public void changeBackgroundType(int type){
		background.setTextureRect(getCharBackgroundRect(type));
		// Only NoChar hides the label; every other type shows it.
		showChar.setVisible(type!=BlockType.NoChar);
		currentType=type;
	}
	
	public void setShowChar(String text){
		// Solved cells ignore input, so a finished character cannot be overwritten in the label or
		// in the stage data.
		if(!isCompleted){
			showChar.setText(text);
			currentPy=text;
			StageData sd=StageManager.instance.getCurrentStageData();
			MatrixCharInfo mci=new MatrixCharInfo();
			mci.setRow(row);
			mci.setColumn(column);
			mci.setComplete(false);
			mci.setCharStr(text);
			sd.getCharInfoList().put(row*GameSystem.GameColumns+column, mci);
		}		
	}
	
	public void clearBlock(){
		// Clears both aims to null. An empty entry then never matches them, so the cell counts as
		// correct only if it is solved again.
		changeBackgroundType(BlockType.NoChar);
		isCompleted=false;
		horizonWordIndex=0;
		verticalWordIndex=0;
		horizontalTip="";
		verticalTip="";
		aimPy=null;
		aimPyVertical=null;
		aimChinese=null;
		currentPy="";
		showChar.setText("");
	}
	
	public boolean isCorrectPy(){
		// True when the cell is solved, or when the entry equals either direction's pinyin. A null
		// aim makes that equals return false and does not throw.
		return (isCompleted || currentPy.equals(aimPy)||currentPy.equals(aimPyVertical));
	}
	
	/**
	 * These values also pick the background frame, because getCharBackgroundRect multiplies them
	 * by CharSize.
	 */
	public class BlockType{
		public static final int Normal=0;
		public static final int NoChar=1;
		public static final int Selected=2;
		public static final int SenseHorizon=3;
		public static final int SenseVertical=4;
	}
}
