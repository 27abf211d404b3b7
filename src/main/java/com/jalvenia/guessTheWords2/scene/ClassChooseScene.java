/*
 * Lazily creates a single scene that holds the class selection layer and forwards refresh requests
 * to it. getInstance builds the scene once under a shared lock. The constructor enables touch on
 * the layer before attaching it.
 */
package com.jalvenia.guessTheWords2.scene;

import android.view.KeyEvent;

import com.jalvenia.guessTheWords2.layer.ClassChooseLayer;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Scene;

public class ClassChooseScene extends Scene {
	private static ClassChooseScene instance = null;
	private static Object sync_obj = new Object();
	ClassChooseLayer classChooseLayer = new ClassChooseLayer();

	public static Scene make() {
		return getInstance();
	}

	protected ClassChooseScene() {

		classChooseLayer.setTouchEnabled(true);
		this.addChild(classChooseLayer);

	}

	public static ClassChooseScene getInstance() {
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new ClassChooseScene();
			}
			return instance;
		}
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// Back returns to the main scene and consumes the key; every other key goes to the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			GameUtil.switchSceneNormalFast(MainScene.getInstance());
			return true;
		} else {
			return super.wyKeyDown(event);
		}
	}

	/**
	 * Lets other screens, such as the stage list, update the chapter tiles after progress or
	 * purchases.
	 */
	public void refreshClassInfos() {
		classChooseLayer.refreshClassInfos();
	}

	public void updateCoins() {
		classChooseLayer.updateCoinCount();
	}

}
