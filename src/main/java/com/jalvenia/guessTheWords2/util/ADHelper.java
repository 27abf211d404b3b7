package com.jalvenia.guessTheWords2.util;

/**
 * Every method is empty, so callers such as StageBlock.onClick get no ad behaviour.
 */
public class ADHelper {

	private ADHelper() {
	}

	public static void initAD() {
	}

	public static void showAd() {
	}

	public static void hideAd() {
	}
}
