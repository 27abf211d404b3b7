package com.wiyun.engine.sound;

import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;

/**
 * Stand-in for WiEngine's audio (no sound device here): preloading checks that the raw resource
 * ships, the background music is kept as state, and each effect played is logged.
 */
public class AudioManager {
	private static final String TAG = "AudioManager";
	private static int backgroundMusic;

	public static void preloadBackgroundMusic(int resId) {
		preload(resId);
	}

	public static void preloadEffect(int resId) {
		preload(resId);
	}

	private static void preload(int resId) {
		try {
			Director.getInstance().getContext().getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new IllegalStateException("unreadable sound " + resId, e);
		}
	}

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	/** The resource of the background music playing, 0 when none plays. */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	public static void playEffect(int resId) {
		Log.i(TAG, "effect " + resId);
	}
}
