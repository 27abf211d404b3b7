/*
 * Wraps the engine's AudioManager so game code plays sounds by intent. Background music starts and
 * stops unconditionally, while every effect method checks StageManager's audio setting at call
 * time and stays silent when it is off.
 */
package com.jalvenia.guessTheWords2.util;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.wiyun.engine.sound.AudioManager;

public class AudioHelper {
	public static void playBackgroundMusic() {
		AudioManager.playBackgroundMusic(R.raw.background);
	}

	public static void stopBackgroundMusic() {
		AudioManager.stopBackgroundMusic();
	}

	public static void buy() {
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.buy);
	}

	public static void clickButton() {
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.clickbutton);
	}

	public static void selectChar() {
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.selectchar);
	}

	public static void keyboard() {
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.keyboard);
	}

	public static void clear() {
		// Plays the resource named right.
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.right);
	}

	public static void selectNull() {
		if (StageManager.instance.isAudioOn())
			AudioManager.playEffect(R.raw.selectnull);
	}
}
