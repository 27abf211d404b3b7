/*
 * Drives the class list and the tool shop through their buttons and checks StageManager's gold,
 * lamp and class-status values. Helpers read a class tile, the coin labels and button visibility
 * by reflection. confirm answers the latest alert dialog after checking its message. Every test
 * starts from a fresh launch with 10 gold and 2 lamps. Classes 1 and 2 start open, 3 to 6 locked,
 * and 7 and 8 unavailable.
 */
package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bodong.dianjinweb.DianJinPlatform;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.layer.ClassChooseLayer;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.layer.MainLayer;
import com.jalvenia.guessTheWords2.layer.StageLayer;
import com.jalvenia.guessTheWords2.layer.ToolShopLayer;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.util.ShareSettingUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ClassesAndShopTest extends GameTest {
	/**
	 * classItems maps a 1-based class index to its tile node. An index the list does not hold
	 * gives null.
	 */
	private static Node tile(ClassChooseLayer list, int classIndex) {
		Map<Integer, Node> items = field(list, "classItems");
		return items.get(classIndex);
	}

	/**
	 * A tile shows one background button for its status, so visibility tells the status:
	 * btnBackNormal means open, btnBackLock locked and btnBackUnable unavailable.
	 */
	private static boolean shows(Node tile, String button) {
		return ((Button) field(tile, button)).isVisible();
	}

	private static String coins(ClassChooseLayer list) {
		return ((Label) field(list, "coinCount")).getText();
	}

	private static String shopGold() {
		return ((AtlasLabel) field(running(ToolShopLayer.class), "currentGoldCount")).getText();
	}

	/**
	 * The dialog text is checked before the positive button is pressed. The looper is then idled
	 * so that the scene change the button posts actually runs.
	 */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void classListShowsEachStatusAndCoinsAndLeadsHomeOrToTheShop() throws Exception {
		ClassChooseLayer list = classList();
		assertTrue(shows(tile(list, 1), "btnBackNormal") && shows(tile(list, 2), "btnBackNormal"));
		assertEquals("0/150", ((Label) field(tile(list, 1), "labelStar")).getText());
		for (int i = 3; i <= 6; i++) {
			assertTrue(shows(tile(list, i), "btnBackLock"));
			assertFalse(shows(tile(list, i), "btnBackNormal"));
		}
		assertTrue(shows(tile(list, 7), "btnBackUnable") && shows(tile(list, 8), "btnBackUnable"));
		// Ten coins is the starting gold.
		assertEquals("10", coins(list));

		// Both the home button and the back key lead to the main menu. The free-coin button opens
		// the shop, and its return button goes back to the class list.
		click(list, "btnHome");
		assertTrue(running(MainLayer.class) != null);
		classList();
		pressBack();
		assertTrue(running(MainLayer.class) != null);

		click(classList(), "btnFreeCoin");
		click(running(ToolShopLayer.class), "btnReturn");
		assertTrue(running(ClassChooseLayer.class) != null);
	}

	@Test
	public void unlockingAClassWithEnoughGoldSpendsSixty() throws Exception {
		// Unlocking class 3 costs 60 gold, so 70 becomes 10. The status changes from 2 (locked) to
		// 1 (open), the tile switches to its normal button, and the class's stages get stored
		// entries.
		StageManager.instance.setGoldCount(70);
		ClassChooseLayer list = classList();
		click(tile(list, 3), "btnBackLock");
		assertEquals(10, StageManager.instance.getGoldCount());
		assertEquals(1, StageManager.instance.getClassStatus(3));
		assertTrue(shows(tile(list, 3), "btnBackNormal"));
		assertEquals("10", coins(list));
		// Comparing with the text "null" is how the test tells a missing setting from a stored
		// one.
		assertFalse(ShareSettingUtil.getStringSetting("OneStage3_1").equals("null"));

		StageLayer stages = openClass(3);
		assertTrue(((Button) field(stageBlock(stages, 1), "button")).isVisible());
	}

	@Test
	public void tooLittleGoldOffersTheShopWhoseBackReturnsToTheClasses() throws Exception {
		// 59 gold is one short of the price. The status stays 2, no gold is spent, and the dialog
		// offers the shop. Back from a shop opened this way returns to the class list.
		StageManager.instance.setGoldCount(59);
		click(tile(classList(), 3), "btnBackLock");
		assertEquals(2, StageManager.instance.getClassStatus(3));
		confirm("金币不足哦，是否到道具商店免费赚取金币？");
		assertTrue(running(ToolShopLayer.class) != null);
		assertEquals(59, StageManager.instance.getGoldCount());
		pressBack();
		assertTrue(running(ClassChooseLayer.class) != null);
	}

	@Test
	public void shopSellsLampsForFiveGoldElseOffersTheWall() throws Exception {
		click(classList(), "btnFreeCoin");
		ToolShopLayer shop = running(ToolShopLayer.class);
		assertEquals("10", shopGold());
		// Each lamp costs 5 gold and adds one lamp, so two purchases turn 10 gold and 2 lamps into
		// 0 and 4. Both shop labels follow the change, and the purchase is logged under
		// MobclickAgent.
		click(shop, "btnBuyLamp");
		click(shop, "btnBuyLamp");
		assertEquals(0, StageManager.instance.getGoldCount());
		assertEquals(4, StageManager.instance.getLampCount());
		assertEquals("0", shopGold());
		assertEquals("4", ((Label) field(shop, "currentLampCount")).getText());
		assertTrue(logged("MobclickAgent", "event buyLamp"));

		// With 0 gold a third purchase is refused, and confirming the dialog opens the offer wall.
		// btnGetCoins opens the wall directly and leaves the gold unchanged.
		click(shop, "btnBuyLamp");
		assertEquals(4, StageManager.instance.getLampCount());
		confirm("金币不足是否免费赚取金币");
		assertTrue(logged("DianJinPlatform", "offer wall shown"));

		ShadowLog.clear();
		click(shop, "btnGetCoins");
		assertTrue(logged("DianJinPlatform", "offer wall shown"));
		assertEquals(0, StageManager.instance.getGoldCount());
	}

	@Test
	public void shopFromTheGameGoesBackToTheStageStartedAgain() throws Exception {
		// Visiting the shop from the class list first means LastScene must be set again when the
		// shop is entered from the game.
		click(classList(), "btnFreeCoin");
		pressBack();
		GameLayer game = play(1);
		StageManager.instance.setLampCount(5);
		click(game, "btnShop");
		// LastScene 1 marks the game as the origin, and the lamp label shows the count set just
		// before. The stage timer stands still while the shop runs, so totalSeconds is unchanged
		// after 1.2 s.
		assertEquals(1, ToolShopScene.getInstance().LastScene);
		assertEquals("5", ((Label) field(running(ToolShopLayer.class), "currentLampCount")).getText());
		long seconds = StageManager.instance.getCurrentStageData().getTotalSeconds();
		Thread.sleep(1200);
		assertEquals(seconds, StageManager.instance.getCurrentStageData().getTotalSeconds());

		// Returning restarts the stage: no cell is selected, and the stage label reads stage 1.
		click(running(ToolShopLayer.class), "btnReturn");
		assertTrue(running(GameLayer.class) != null);
		assertNull(field(game, "selectedBlock"));
		assertEquals("关卡-1", ((Label) field(game, "labelStage")).getText());
	}

	@Test
	public void offerWallRewardIsSpentOnThePlatformAndAddedToGold() throws Exception {
		click(classList(), "btnFreeCoin");
		// A platform reward of 30 is added to the starting 10 gold. The total of 40 is persisted
		// as g40 under that key and shown in the shop, and a toast reading "spend succeeded"
		// confirms it.
		DianJinPlatform.reward(30);
		idle();
		assertEquals(40, StageManager.instance.getGoldCount());
		assertEquals("g40", ShareSettingUtil.getStringSetting("gliujsldkfjo21389"));
		assertEquals("40", shopGold());
		assertEquals("消费成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goldIsSpentOnlyWhenThereIsEnough() {
		// isEnoughGold is inclusive: 60 covers 60 but not 61. A failed consumeGold leaves the
		// count as it was, while a successful one subtracts the amount.
		StageManager.instance.setGoldCount(60);
		assertTrue(StageManager.instance.isEnoughGold(60));
		assertFalse(StageManager.instance.isEnoughGold(61));
		assertFalse(StageManager.instance.consumeGold(61));
		assertEquals(60, StageManager.instance.getGoldCount());
		assertTrue(StageManager.instance.consumeGold(60));
		assertEquals(0, StageManager.instance.getGoldCount());
	}

	@Test
	public void classStatusAndUnlockingAllItsStages() {
		// Status 1 means open, 2 locked and 3 unavailable. unlockClassAllStage does nothing for a
		// locked class. After unlockClassStatus it creates every stage entry, from 4_1 (no words,
		// allCount 0) up to the stored 4_50.
		assertEquals(1, StageManager.instance.getClassStatus(2));
		assertEquals(2, StageManager.instance.getClassStatus(6));
		assertEquals(3, StageManager.instance.getClassStatus(7));

		StageManager.instance.unlockClassAllStage(4);
		assertFalse(StageManager.instance.getStageDatas().containsKey("4_1"));
		StageManager.instance.unlockClassStatus(4);
		StageManager.instance.unlockClassAllStage(4);
		assertEquals(0, StageManager.instance.getStageDatas().get("4_1").getAllCount());
		assertFalse(ShareSettingUtil.getStringSetting("OneStage4_50").equals("null"));
	}
}
