/*
 * Singleton tool shop scene that records in LastScene which screen opened it and goes back there.
 * Callers switch here, then set LastScene. A value of 1 restarts the last stage in the game scene,
 * and 2 returns to the class chooser.
 */
package com.jalvenia.guessTheWords2.scene;

import android.view.KeyEvent;

import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.layer.ToolShopLayer;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

public class ToolShopScene extends Scene{
	private static ToolShopScene instance = null;
	private static Object sync_obj = new Object();
	ToolShopLayer layer=new ToolShopLayer();
	
	public static Scene make(){
		return getInstance();
	}
	
	/**
	 * Defaults to 0. For 0 or any value other than 1 and 2, returnLastScene does nothing, so back
	 * is consumed without a scene change.
	 */
	public int LastScene=0;
	
	protected ToolShopScene(){
		layer.setTouchEnabled(true);
		this.addChild(layer);   
	}
	
	
	public static ToolShopScene getInstance(){
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new ToolShopScene();
			}
			return instance;
		}
	}
	
	
	public void updateCoins(){		
		// The count update is posted to the GL thread, so it runs there later and not on the
		// caller's thread, for example a dialog click on the UI thread.
		Director.getInstance().runOnGLThread(new Runnable() {			
			@Override
			public void run() {
				layer.updateCount();
			}
		});
		
	}
	
	public void returnLastScene(){
		// Going back to the game restarts the last stage through GameLayer.instance and shows the
		// ad again, which the shop exit in GameScene had hidden.
		if(LastScene==1){
			GameUtil.switchSceneFlipX(GameScene.getInstance());
			GameLayer.instance.startGame(StageManager.instance.getLastStage());
			ADHelper.showAd();
		}
		else if(LastScene==2)
		{
			GameUtil.switchSceneNormalFast(ClassChooseScene.getInstance());
			ClassChooseScene.getInstance().updateCoins();
		}
		
	}
	
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			returnLastScene();
			return true;
		}
		else {
			return super.wyKeyDown(event);
		}
	}
	
}
