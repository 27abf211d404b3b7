/*
 * A keyboard key for the word game: a button with a centred label that does not take input. A
 * click logs the key, plays the keyboard sound and passes the key string to the game layer's
 * touchKey. An empty key string gives a blank key that cannot be pressed.
 */
package com.jalvenia.guessTheWords2.sprite;

import android.util.Log;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

public class KeyItemBlock extends Node {


	Button keyButton;
	Label keyLabel;
	
	String myKeyString;
	
	public KeyItemBlock(String keyString){
		keyButton=Button.make(R.drawable.word_button_normal, R.drawable.word_button_pressed, this, "onKeyClicked");
		keyButton.setPosition(0, 0);
		this.addChild(keyButton);
		
		keyLabel=Label.make(keyString, 25, 1);
		keyLabel.setColor(WYColor3B.make(20, 20, 20));
		keyLabel.setPosition(0, 0);
		// The label is disabled so the button underneath gets the touch.
		keyLabel.setEnabled(false);
		this.addChild(keyLabel);
		
		myKeyString=keyString;
		
		// An empty string hides the label and disables the button, so onKeyClicked never sends an
		// empty key.
		if(keyString.equals("")){
			keyLabel.setVisible(false);
			keyButton.setEnabled(false);
		}
	}

	public void onKeyClicked(){
		Log.d("click", myKeyString);
		AudioHelper.keyboard();
		GameLayer.instance.touchKey(myKeyString);
	}
}
