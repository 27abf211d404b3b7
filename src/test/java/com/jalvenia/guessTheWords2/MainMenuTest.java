/*
 * Exercises the main menu's buttons and the back key on a freshly launched game. Audio is checked
 * through AudioManager's background-music id and the effect lines logged under its tag. Dialogs
 * and toasts are read through Robolectric's shadows.
 */
package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.layer.MainLayer;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.ShareSettingUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends GameTest {
	@Test
	public void soundToggleStoresTheSettingAndStartsOrStopsTheMusic() {
		MainLayer menu = running(MainLayer.class);
		// Background music is already playing R.raw.background when the menu appears.
		assertEquals(R.raw.background, AudioManager.getBackgroundMusic());

		// btn_Sound_on is the button shown while sound is on, so clicking it turns sound off. The
		// flag and the IsAudioOpenKey setting become false, the music id drops to 0, the button
		// hides, and clickButton plays no effect. btn_Sound_off reverses each of these.
		click(menu, "btn_Sound_on");
		assertFalse(StageManager.instance.isAudioOn());
		assertFalse(ShareSettingUtil.getBooleanSetting("IsAudioOpenKey", true));
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertFalse(((Button) field(menu, "btn_Sound_on")).isVisible());
		ShadowLog.clear();
		AudioHelper.clickButton();
		assertFalse(logged("AudioManager", "effect " + R.raw.clickbutton));

		click(menu, "btn_Sound_off");
		assertTrue(StageManager.instance.isAudioOn());
		assertEquals(R.raw.background, AudioManager.getBackgroundMusic());
		AudioHelper.clickButton();
		assertTrue(logged("AudioManager", "effect " + R.raw.clickbutton));
	}

	@Test
	public void feedbackButtonOpensFeedbackAndTheMenuChecksForUpdates() {
		// The update check has already been logged by the time the menu shows.
		assertTrue(logged("UmengUpdateAgent", "update checked"));
		click(running(MainLayer.class), "btn_feedback");
		assertTrue(logged("FeedbackAgent", "feedback opened"));
	}

	@Test
	public void backKeyAsksBeforeTheGameEnds() {
		// The first back press is answered with the negative button and leaves the activity
		// running. The second is confirmed and finishes it.
		pressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void continueWithNoSavedStageShowsAToast() {
		// When there is no saved stage, continue shows the toast "no saved game record" instead of
		// opening a stage.
		click(running(MainLayer.class), "btn_continue");
		assertEquals("没有保存的游戏记录", ShadowToast.getTextOfLatestToast());
	}
}
