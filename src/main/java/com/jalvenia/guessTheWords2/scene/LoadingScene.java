package com.jalvenia.guessTheWords2.scene;

import com.jalvenia.guessTheWords2.layer.LoadingLayer;
import com.wiyun.engine.nodes.Scene;

public class LoadingScene extends Scene{
	private static LoadingScene instance = null;
	private static Object sync_obj = new Object();
	LoadingLayer layer=new LoadingLayer();

	public static Scene make(){
		return getInstance();
	}
	
	/**
	 * Private, so getInstance is the only way in. Both the scene and its layer are marked for
	 * auto-release.
	 */
	private LoadingScene(){
		layer.autoRelease(true);
		this.addChild(layer);
	}
	
	
	public static LoadingScene getInstance(){
		synchronized (sync_obj) {
			if (instance == null) {
				instance = new LoadingScene();		
				instance.autoRelease(true);
			}
			return instance;
		}
	}
}
