/*
 * Lazily created singleton scene that hosts the main menu layer with touch enabled; getInstance
 * builds it once under a shared lock.
 */
package com.jalvenia.guessTheWords2.scene;

import android.view.KeyEvent;

import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.layer.MainLayer;
import com.wiyun.engine.nodes.Scene;

public class MainScene extends Scene{
    private static MainScene instance = null;
	private static Object sync_obj = new Object();
	MainLayer mainLayer=new MainLayer();
		
	public static Scene make(){
		return getInstance();
	}
	
	protected MainScene(){

		mainLayer.setTouchEnabled(true);
		this.addChild(mainLayer);   
	}
	
	
	public static MainScene getInstance(){
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new MainScene();
			}
			return instance;
		}
	}
	
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// Back does not leave this scene. It calls the activity's showExitTips and consumes the
		// key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				MainActivity.instance.showExitTips();
				return true;
		}
		else {
			return super.wyKeyDown(event);
		}
	}
}
