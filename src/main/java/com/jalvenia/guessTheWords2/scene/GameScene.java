/*
 * Lazily created singleton scene holding the game layer, with two ways out of a game: to the stage
 * list or to the tool shop. Each way out switches scene, refreshes the target screen, ends the
 * game on the layer and hides the ad. It then saves the current stage's data.
 */
package com.jalvenia.guessTheWords2.scene;

import android.view.KeyEvent;

import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class GameScene extends Scene{
	private static GameScene instance = null;
	private static Object sync_obj = new Object();
	GameLayer gameLayer=new GameLayer();
	
	public static Scene make(){
		return getInstance();
	}
	
	protected GameScene(){
		
		gameLayer.setTouchEnabled(true);
		addChild(gameLayer);
		
	}
	
	
	public static GameScene getInstance(){
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new GameScene();
			}
			return instance;
		}
	}
	
	public void returnToStageScene(){
		GameUtil.switchSceneFlipX(StageScene.getInstance());
		// Refreshing the stage list also scrolls it to the last played stage of the last class.
		StageScene.getInstance().refreshStages();
		gameLayer.endGame();
		ADHelper.hideAd();
		saveStageDataAndSubmitScore();
	}
	
	public void goToToolShopScene(){
		GameUtil.switchSceneFlipX(ToolShopScene.getInstance());
		ToolShopScene.getInstance().updateCoins();
		gameLayer.endGame();
		ADHelper.hideAd();
		saveStageDataAndSubmitScore();
	}
	
	/**
	 * The save key is the last class and stage joined by an underscore; class 2, stage 5 gives
	 * "2_5". The save is handed to the Director's runThread rather than run on the calling thread.
	 */
	private void saveStageDataAndSubmitScore(){
		Director.getInstance().runThread(new Runnable() {
			
			@Override
			public void run() {
				StageManager.instance.saveCurrentStageData(StageManager.instance.getLastClass()+"_"+StageManager.instance.getLastStage());			
		}});
	}
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// Back behaves the same as leaving to the stage list, including the save.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			returnToStageScene();
			return true;
		}
		else {
			return super.wyKeyDown(event);
		}
	}
}
