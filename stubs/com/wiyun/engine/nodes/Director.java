package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.View;

import com.wiyun.engine.transitions.TransitionScene;

/**
 * Stand-in for WiEngine's director (the engine is not available here). It holds the running
 * scene; a transition makes its incoming scene the running one at once, and the GL and engine
 * threads are the caller's own.
 */
public class Director {
	private static final Director instance = new Director();
	private volatile Scene runningScene;
	private View view;
	private int baseHeight;

	public static Director getInstance() {
		return instance;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public void setBaseSize(int width, int height) {
		baseHeight = height;
	}

	public int getBaseHeight() {
		return baseHeight;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public synchronized void replaceScene(Scene scene) {
		if (scene instanceof TransitionScene) {
			scene = ((TransitionScene) scene).getInScene();
		}
		if (runningScene != null) {
			runningScene.onExit();
		}
		runningScene = scene;
		scene.onEnter();
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runThread(Runnable runnable) {
		runnable.run();
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
