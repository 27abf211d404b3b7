/*
 * Lays out an on-screen QWERTY keyboard as three rows of KeyItemBlock nodes, 48 units apart. Each
 * constructor call refills the static letter lists, which all instances share, and then initUI
 * places one key per letter.
 */
package com.jalvenia.guessTheWords2.sprite;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class VisualKeyBoard extends Node {
  static List<String> keys1;
  static List<String> keys2;
  static List<String> keys3;

  public VisualKeyBoard(){
	  keys1=new ArrayList<String>();
	  keys1.add("Q");
	  keys1.add("W");
	  keys1.add("E");
	  keys1.add("R");
	  keys1.add("T");
	  keys1.add("Y");
	  keys1.add("U");
	  keys1.add("I");
	  keys1.add("O");
	  keys1.add("P");

	  keys2=new ArrayList<String>();
	  keys2.add("A");
	  keys2.add("S");
	  keys2.add("D");
	  keys2.add("F");
	  keys2.add("G");
	  keys2.add("H");
	  keys2.add("J");
	  keys2.add("K");
	  keys2.add("L");

	  keys3=new ArrayList<String>();
	  keys3.add("Z");
	  keys3.add("X");
	  keys3.add("C");
	  keys3.add("V");
	  keys3.add("B");
	  keys3.add("N");
	  keys3.add("M");

	  initUI();
  }
  private void initUI(){
	  int i=0;
	  // Rows sit at y 120, 72 and 24, each starting further right: the first at x 24, so P at
	  // index 9 lands at 456; the second at 48; the third at 96, so M at index 6 lands at 384.
	  for(i=0;i<keys1.size();i++){
		  float startX = 24;
		  float y=120;
		  KeyItemBlock key = new KeyItemBlock(keys1.get(i));
		  key.setPosition(startX+i*48, y);
		  addChild(key);
	  }
	  for(i=0;i<keys2.size();i++){
		  float startX = 48;
		  float y=72;
		  KeyItemBlock key = new KeyItemBlock(keys2.get(i));
		  key.setPosition(startX+i*48, y);
		  addChild(key);
	  }
	  for(i=0;i<keys3.size();i++){
		  float startX = 96;
		  float y=24;
		  KeyItemBlock key = new KeyItemBlock(keys3.get(i));
		  key.setPosition(startX+i*48, y);
		  addChild(key);
	  }
  }
}
