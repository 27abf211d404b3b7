/*
 * Plays stages 1_1 and 1_2 through touches and the on-screen keyboard, then checks the grid,
 * labels, score and saved StageData. cell reads GameLayer's block grid, and touch turns a grid
 * cell into a view coordinate. type presses the keyboard key whose string matches each letter.
 * current returns the stage data StageManager holds for the running stage. Several tests call
 * endGame right after play so the timer stops moving totalSeconds, which the score depends on.
 */
package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MotionEvent;

import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.layer.ClassChooseLayer;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.layer.MainLayer;
import com.jalvenia.guessTheWords2.layer.StageLayer;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.scene.StageScene;
import com.jalvenia.guessTheWords2.sprite.CharacterBlock;
import com.jalvenia.guessTheWords2.sprite.StageBlock;
import com.jalvenia.guessTheWords2.util.GsonHelper;
import com.jalvenia.guessTheWords2.util.ShareSettingUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Stage 1_1: 天安门 across row 1 from column 1, 今天 down column 1, 门口 down column 3, 口红 across row 2. */
public class StagePlayTest extends GameTest {
	/**
	 * blocks is indexed [row][column], the same order touch uses.
	 */
	private static CharacterBlock cell(int row, int column) {
		CharacterBlock[][] blocks = field(GameLayer.instance, "blocks");
		return blocks[row][column];
	}

	private static String shown(CharacterBlock block) {
		return ((Label) field(block, "showChar")).getText();
	}

	/**
	 * Cells are 36 units wide with a 26-unit left margin, so a cell's centre sits at x = 26 +
	 * 36·column + 18; column 1 gives 80. Rows run down from GameMatrixStartY in the engine's
	 * upward y. The engine y of the centre is therefore subtracted from Screen_Height to get the
	 * view's downward y.
	 */
	private void touch(int row, int column) {
		float x = 26 + column * 36 + 18;
		float y = GameSystem.Screen_Height - (GameSystem.GameMatrixStartY - row * 36 - 18);
		engineView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		idle();
	}

	/**
	 * Each letter clicks every key whose myKeyString equals it and idles after each click. A
	 * letter with no key is skipped.
	 */
	private static void type(String letters) {
		for (char letter : letters.toCharArray()) {
			for (Node key : ((Node) field(GameLayer.instance, "keyboard")).getChildren()) {
				if (field(key, "myKeyString").equals(letter + "")) {
					click(key, "keyButton");
				}
			}
		}
	}

	private static StageData current() {
		return StageManager.instance.getCurrentStageData();
	}

	private static String label(Object owner, String name) {
		return ((Label) field(owner, name)).getText();
	}

	@Test
	public void stageListUnlocksStagesWithAMapAndGoesBackToTheClasses() throws Exception {
		StageLayer list = openClass(1);
		// Stages 1 and 2 have maps, with 6 and 5 words. Stage 3 has none, so its button is hidden.
		// Times read minutes'seconds.
		assertTrue(((Button) field(stageBlock(list, 1), "button")).isVisible());
		assertEquals("0/6", label(stageBlock(list, 1), "complateInfo"));
		assertEquals("0'00", label(stageBlock(list, 1), "useTime"));
		assertEquals("0/5", label(stageBlock(list, 2), "complateInfo"));
		assertFalse(((Button) field(stageBlock(list, 3), "button")).isVisible());

		// Both the return button and the back key lead to the class list, and after back it sits
		// in ClassChooseScene's singleton.
		click(list, "btnReturn");
		assertTrue(running(ClassChooseLayer.class) != null);
		openClass(1);
		pressBack();
		assertSame(ClassChooseScene.getInstance(), running(ClassChooseLayer.class).getParent());
	}

	@Test
	public void goStartsTheStageFromItsMapWithLabelsKeyboardAndTimer() throws Exception {
		GameLayer game = play(1);
		// Starting stage 1 records it as the last stage. Cells outside every word are NoChar.
		assertEquals(1, StageManager.instance.getLastStage());
		assertEquals(CharacterBlock.BlockType.Normal, cell(1, 1).getCurrentType());
		assertEquals("天", cell(1, 1).getAimChinese());
		assertEquals(CharacterBlock.BlockType.NoChar, cell(0, 0).getCurrentType());
		assertEquals("第1章", label(game, "labelClass"));
		assertEquals("关卡-1", label(game, "labelStage"));
		assertEquals("2", label(game, "lampCount"));
		assertEquals(26, ((Node) field(game, "keyboard")).getChildren().size());

		// After 1.5 s the timer has counted at least one second. The label pads the seconds to two
		// digits, and the expected text assumes fewer than 10 seconds.
		Thread.sleep(1500);
		game.endGame();
		Thread.sleep(100);
		assertTrue(current().getTotalSeconds() >= 1);
		assertEquals("0'0" + current().getTotalSeconds(), label(game, "labelTime"));
		assertEquals("0/6", label(game, "labelComplateInfo"));
	}

	@Test
	public void touchSelectsACellMarksItsWordsAndShowsBothClues() throws Exception {
		GameLayer game = play(1);
		// Cell (1,1) lies both in 天安门 across and in 今天 down. Its row neighbours turn SenseHorizon,
		// its column neighbours turn SenseVertical, and both clues show. A touch at (5,5), outside
		// every word, clears the selection, the marks and the clues.
		touch(1, 1);
		assertEquals(CharacterBlock.BlockType.Selected, cell(1, 1).getCurrentType());
		assertEquals(CharacterBlock.BlockType.SenseHorizon, cell(1, 3).getCurrentType());
		assertEquals(CharacterBlock.BlockType.SenseVertical, cell(0, 1).getCurrentType());
		Object tip = field(game, "tip");
		assertEquals("北京城中心的城楼，也在国徽上", label(tip, "horizontalTip"));
		assertEquals("说的就是这一天", label(tip, "verticalTip"));

		touch(5, 5);
		assertNull(field(game, "selectedBlock"));
		assertEquals(CharacterBlock.BlockType.Normal, cell(1, 1).getCurrentType());
		assertEquals(CharacterBlock.BlockType.Normal, cell(1, 3).getCurrentType());
		assertFalse(((Label) field(tip, "horizontalTip")).isVisible());
	}

	@Test
	public void typedWordCompletesScoresAndIsSaved() throws Exception {
		GameLayer game = play(1);
		game.endGame();
		touch(1, 1);
		// One typed letter appears in the cell and is stored in the stage's char list, then the
		// selection moves right along the word.
		type("T");
		assertEquals("T", shown(cell(1, 1)));
		assertEquals("T", current().getCharInfoList().get(11).getCharStr());
		assertSame(cell(1, 2), field(game, "selectedBlock"));

		// A completed word shows characters instead of letters. A first word finished this early
		// scores 800 and is saved at once in OneStage1_1, and the stage list then shows the new
		// count and score.
		type("AM");
		assertTrue(cell(1, 1).isCompleted() && cell(1, 3).isCompleted());
		assertEquals("门", shown(cell(1, 3)));
		assertEquals(1, current().getComplateCount());
		assertEquals(800, current().getScore());
		StageData saved = (StageData) GsonHelper.getObjectbyJsonString(
				ShareSettingUtil.getStringSetting("OneStage1_1"), StageData.class);
		assertEquals(1, saved.getComplateCount());

		game.onGameBackClicked();
		StageBlock block = stageBlock(running(StageLayer.class), 1);
		assertEquals("1/6", label(block, "complateInfo"));
		assertEquals("800", label(block, "score"));
	}

	@Test
	public void selectionMovesOnAndWordsCompleteInEachDirection() throws Exception {
		GameLayer game = play(1);
		game.endGame();
		touch(0, 1);
		type("J");
		// right of 今 is empty, so the selection goes down to 天
		assertSame(cell(1, 1), field(game, "selectedBlock"));
		type("T");
		// 今天 is complete down column 1; below is empty, so the selection turns right
		assertTrue(cell(0, 1).isCompleted());
		assertEquals(1, current().getComplateCount());
		assertSame(cell(1, 2), field(game, "selectedBlock"));
		// X is wrong for 门, so 天安门 stays open. Retouching (1,3) and typing M overwrites the letter
		// and completes the word, and the selection then moves down into 门口.
		type("A");
		type("X");
		assertFalse(cell(1, 3).isCompleted());
		touch(1, 3);
		type("M");
		assertEquals(2, current().getComplateCount());
		assertSame(cell(2, 3), field(game, "selectedBlock"));
		type("K");
		// 门口 down column 3 completes; 口红 across row 2 still waits for 红
		assertEquals(3, current().getComplateCount());
		assertFalse(cell(2, 4).isCompleted());
		assertSame(cell(2, 4), field(game, "selectedBlock"));
	}

	@Test
	public void wordsScoreByTheElapsedStageTime() throws Exception {
		GameLayer game = play(1);
		game.endGame();
		touch(1, 1);
		type("TA");
		// Each pair holds the elapsed seconds at which a word is completed and the total score
		// after it. A word adds 800 at 200 s, 500 at 201 s, 200 at 600 s and 100 at 601 s. M
		// completes 天安门, K completes 门口, H completes 口红, and Q completes a fourth word.
		long[][] secondsAndScore = { { 200, 800 }, { 201, 1300 }, { 600, 1500 }, { 601, 1600 } };
		String[] keys = { "M", "K", "H", "Q" };
		for (int i = 0; i < keys.length; i++) {
			current().setTotalSeconds(secondsAndScore[i][0]);
			type(keys[i]);
			assertEquals(secondsAndScore[i][1], current().getScore());
		}
		assertEquals(4, current().getComplateCount());
	}

	@Test
	public void lampRevealsTheSelectedCellOrSaysThereIsNone() throws Exception {
		GameLayer game = play(1);
		touch(1, 1);
		// The lamp fills the selected cell with its character, marks it complete, and spends one
		// lamp, so 2 becomes 1. With no lamps, a toast sends the player to the shop, and cell
		// (1,2) stays open.
		click(game, "btnLamp");
		assertTrue(cell(1, 1).isCompleted());
		assertEquals("天", shown(cell(1, 1)));
		assertEquals(1, StageManager.instance.getLampCount());
		assertEquals("1", label(game, "lampCount"));

		StageManager.instance.setLampCount(0);
		click(game, "btnLamp");
		assertEquals("没有提示道具了，请到道具商城中免费获取!", ShadowToast.getTextOfLatestToast());
		assertFalse(cell(1, 2).isCompleted());
	}

	@Test
	public void restartAsksThenClearsTheStage() throws Exception {
		GameLayer game = play(1);
		touch(1, 1);
		type("T");
		// Restart asks first. Confirming empties the saved letters and redraws the grid in the
		// same GameScene.
		click(game, "btnRestart");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(current().getCharInfoList().isEmpty());
		assertEquals("", shown(cell(1, 1)));
		assertEquals(CharacterBlock.BlockType.Normal, cell(1, 1).getCurrentType());
		assertTrue(GameScene.getInstance() == running(GameLayer.class).getParent());
	}

	@Test
	public void backStopsTheTimerSavesAndShowsTheStageList() throws Exception {
		GameLayer game = play(2);
		touch(0, 0);
		type("Z");
		// The back button stops the timer, saves the typed Z into OneStage1_2, and shows the stage
		// list scrolled to offset 90. Reopening stage 2 restores Z, and the back key in the game
		// also returns to the list.
		click(game, "btnGameBack");
		StageLayer list = running(StageLayer.class);
		assertSame(StageScene.getInstance(), list.getParent());
		assertEquals(90f, ((ScrollableLayer) field(list, "layer")).getOffsetY(), 0f);
		assertTrue(ShareSettingUtil.getStringSetting("OneStage1_2").contains("\"charStr\":\"Z\""));
		long seconds = StageManager.instance.getStageDatas().get("1_2").getTotalSeconds();
		Thread.sleep(1200);
		assertEquals(seconds, StageManager.instance.getStageDatas().get("1_2").getTotalSeconds());

		click(stageBlock(list, 2), "button");
		assertEquals("Z", shown(cell(0, 0)));
		pressBack();
		assertSame(StageScene.getInstance(), running(StageLayer.class).getParent());
	}

	@Test
	public void continueResumesTheLastStageAfterARestart() throws Exception {
		// play(2) records stage 2 of class 1 as the last stage. After relaunch, continue reopens
		// it with the map whose first cell is 中.
		play(2);
		relaunch();
		click(running(MainLayer.class), "btn_continue");
		GameLayer game = running(GameLayer.class);
		assertEquals("关卡-2", label(game, "labelStage"));
		assertEquals("第1章", label(game, "labelClass"));
		assertEquals("中", cell(0, 0).getAimChinese());
	}

	@Test
	public void myScoreAddsUpTheCurrentClassOnly() {
		Map<String, StageData> stages = StageManager.instance.getStageDatas();
		// getMyScore sums only the last class's stages: 800 + 500 = 1300, leaving out the 100 of
		// 2_1.
		stages.get("1_1").setScore(800);
		stages.get("1_2").setScore(500);
		stages.get("2_1").setScore(100);
		StageManager.instance.setLastClass(1);
		assertEquals(1300, StageManager.instance.getMyScore());
	}
}
