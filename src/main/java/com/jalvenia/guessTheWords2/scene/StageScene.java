/*
 * Singleton scene for a class's stage list. It refreshes the list and scrolls to the last played
 * stage, and on back it returns to the class chooser.
 */
package com.jalvenia.guessTheWords2.scene;

import android.view.KeyEvent;

import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.layer.StageLayer;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Scene;

public class StageScene extends Scene{
	private static StageScene instance = null;
	private static Object sync_obj = new Object();
	StageLayer stageLayer=new StageLayer();

	public static Scene make(){
		return getInstance();
	}
	
	protected StageScene(){

		stageLayer.setTouchEnabled(true);
		this.addChild(stageLayer);   
	}
	
	
	public static StageScene getInstance(){
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new StageScene();
			}
			return instance;
		}
	}
	
	/**
	 * The order matters: the list is rebuilt first, then scrolled to the stage index stored for
	 * the last chosen class.
	 */
	public void refreshStages(){
		stageLayer.refreshStages();
		stageLayer.scrollToIndex(StageManager.instance.getLastClassStageIndex(StageManager.instance.getLastClass()));
	}
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// After switching, the chooser's class info and coins are refreshed so its tiles show the
		// current status and gold.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			GameUtil.switchSceneNormalFast(ClassChooseScene.getInstance());
			ClassChooseScene.getInstance().refreshClassInfos();
			ClassChooseScene.getInstance().updateCoins();
			return true;
		}
		else {
			return super.wyKeyDown(event);
		}
	}
}
