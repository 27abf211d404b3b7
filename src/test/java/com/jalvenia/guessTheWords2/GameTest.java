package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvenia.guessTheWords2.layer.ClassChooseLayer;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.layer.MainLayer;
import com.jalvenia.guessTheWords2.layer.StageLayer;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.scene.LoadingScene;
import com.jalvenia.guessTheWords2.scene.MainScene;
import com.jalvenia.guessTheWords2.scene.StageScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.sprite.StageBlock;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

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

	/** Ends the game as the process would: the running stage's timer stops and the scenes go. */
	protected MainActivity relaunch() throws Exception {
		stopTimer();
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

	/** The node of the given type in the running scene. */
	protected static <T extends Node> T running(Class<T> type) {
		return find(Director.getInstance().getRunningScene(), type);
	}

	/** A field of the game's own objects, read as the tests need it. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Taps the button held in owner's field, then lets the UI thread run. */
	protected static void click(Object owner, String buttonField) {
		((Button) field(owner, buttonField)).click();
		idle();
	}

	/** The engine's view, which gets the keys and touches. */
	protected View engineView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void pressBack() {
		engineView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** From the main menu or the class list, the class list. */
	protected ClassChooseLayer classList() {
		if (running(MainLayer.class) != null) {
			click(running(MainLayer.class), "btn_start");
		}
		return running(ClassChooseLayer.class);
	}

	/** From the main menu or the class list, opens the stage list of a class. */
	protected StageLayer openClass(int classIndex) {
		Map<Integer, Node> items = field(classList(), "classItems");
		click(items.get(classIndex), "btnBackNormal");
		return running(StageLayer.class);
	}

	protected static StageBlock stageBlock(StageLayer list, int stage) {
		Map<Integer, StageBlock> stages = field(list, "stages");
		return stages.get(stage);
	}

	/** Opens class 1 and starts one of its stages. */
	protected GameLayer play(int stage) {
		click(stageBlock(openClass(1), stage), "button");
		return running(GameLayer.class);
	}

	/** Whether a stand-in logged text under tag. */
	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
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
