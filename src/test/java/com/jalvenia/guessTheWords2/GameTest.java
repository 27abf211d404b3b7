package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.scene.LoadingScene;
import com.jalvenia.guessTheWords2.scene.MainScene;
import com.jalvenia.guessTheWords2.scene.StageScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts the game as a new process would: the scene singletons are dropped, MainActivity is
 * launched, and the test waits until the loading thread has switched to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity activity;

	@Before
	public void launch() throws Exception {
		activity = relaunch();
	}

	@After
	public void stopTimer() {
		if (GameLayer.instance != null) {
			GameLayer.instance.endGame();
		}
	}

	protected MainActivity relaunch() throws Exception {
		for (Class<?> scene : new Class<?>[] { LoadingScene.class, MainScene.class, ClassChooseScene.class,
				StageScene.class, GameScene.class, ToolShopScene.class }) {
			Field field = scene.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForScene(MainScene.class);
		return started;
	}

	protected static void waitForScene(Class<? extends Scene> sceneClass) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (!sceneClass.isInstance(Director.getInstance().getRunningScene())) {
			assertTrue("no " + sceneClass.getSimpleName(), System.currentTimeMillis() < deadline);
			idle();
			Thread.sleep(10);
		}
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first child of node, at any depth, of the given type. */
	protected static <T extends Node> T find(Node node, Class<T> type) {
		for (Node child : node.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
