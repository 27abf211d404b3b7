/*
 * Checks what the first launch stores and that a later launch reads it back. GameTest's setup has
 * already run the loading scene up to the main menu, so StageManager holds the state built on
 * first start.
 */
package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.scene.MainScene;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;

public class LaunchTest extends GameTest {
	@Test
	public void firstLaunchUnlocksTwoClassesAndStoresTheirStages() throws Exception {
		// Prints the running scene so that a failure shows where the launch stopped.
		System.out.println("running scene: " + Director.getInstance().getRunningScene().getClass().getSimpleName());
		assertTrue(Director.getInstance().getRunningScene() instanceof MainScene);
		assertEquals(1, StageManager.instance.getClassStatus(1));
		assertEquals(1, StageManager.instance.getClassStatus(2));
		assertEquals(2, StageManager.instance.getClassStatus(3));
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		int stored = 0;
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("OneStage")) {
				stored++;
			}
		}
		// There is one stored OneStage entry for each stage of the two open classes, 100 in all.
		// Stage 1_1 has a six-word map and stage 1_3 has none.
		assertEquals(100, stored);
		assertEquals(6, StageManager.instance.getStageDatas().get("1_1").getAllCount());
		assertEquals(0, StageManager.instance.getStageDatas().get("1_3").getAllCount());
	}

	@Test
	public void laterLaunchReloadsTheStoredStages() throws Exception {
		// A change written with saveCurrentStageData survives relaunch, which clears the scene
		// singletons and starts a new activity. allCount 4 is 2_1's word count and is untouched by
		// the edit.
		StageData sd = StageManager.instance.getStageDatas().get("2_1");
		sd.setScore(1600);
		sd.setComplateCount(2);
		StageManager.instance.saveCurrentStageData("2_1");

		relaunch();

		assertEquals(100, StageManager.instance.getStageDatas().size());
		StageData reloaded = StageManager.instance.getStageDatas().get("2_1");
		assertEquals(1600, reloaded.getScore());
		assertEquals(2, reloaded.getComplateCount());
		assertEquals(4, reloaded.getAllCount());
	}
}
