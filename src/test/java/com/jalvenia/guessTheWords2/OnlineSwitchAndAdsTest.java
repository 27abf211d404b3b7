/*
 * Tests AppControl's switch, which is read from the umeng_online_config preferences, and the
 * banner view that ADHelper toggles. onlineConfig writes the three keys the switch reads. banner
 * finds the AdcocoaBannerView among the activity's content children.
 */
package com.jalvenia.guessTheWords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adcocoa.sdk.AdcocoaBannerView;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.layer.StageLayer;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.AppControl;

import org.junit.Test;

public class OnlineSwitchAndAdsTest extends GameTest {
	/**
	 * commit writes synchronously, so the next isSwitcherOn call sees the new values.
	 */
	private void onlineConfig(String switcher, String channel, String version) {
		activity.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
				.putString("app_switcher", switcher).putString("app_channel", channel)
				.putString("app_version", version).commit();
	}

	private View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdcocoaBannerView) {
				return content.getChildAt(i);
			}
		}
		throw new AssertionError("no banner");
	}

	@Test
	public void switchIsOnOnlyForAFittingChannelAndVersion() {
		// With no config the switch is on. With a config it is on only when switcher is on, the
		// channel list holds this build's channel anzhuo or all, and the version equals 16. Case
		// and surrounding spaces are ignored, but 16.0 does not match. An empty channel counts as
		// incomplete and falls back to on. isShowAd is true while the switch is off.
		assertTrue("no config: the default", AppControl.isSwitcherOn());
		onlineConfig("on", "anzhuo", "16");
		assertTrue(AppControl.isSwitcherOn());
		onlineConfig(" ON ", " Mumayi, ANZHUO ", " 16 ");
		assertTrue(AppControl.isSwitcherOn());
		onlineConfig("on", "all", "16");
		assertTrue(AppControl.isSwitcherOn());
		onlineConfig("on", "mumayi,anzhi", "16");
		assertFalse(AppControl.isSwitcherOn());
		onlineConfig("on", "anzhuo", "16.0");
		assertFalse(AppControl.isSwitcherOn());
		onlineConfig("off", "anzhuo", "16");
		assertFalse(AppControl.isSwitcherOn());
		assertTrue(AppControl.isShowAd());
		onlineConfig("off", "", "16");
		assertTrue("incomplete config: the default", AppControl.isSwitcherOn());
	}

	@Test
	public void bannerShowsInPlayOnlyWhenAdsAreWanted() throws Exception {
		// The banner starts hidden and stays hidden in play while the switch is on.
		assertEquals(View.GONE, banner().getVisibility());
		play(1);
		assertEquals("switch on: no ads", View.GONE, banner().getVisibility());
		// Going back to the stage list means the next stage click starts a new game under the new
		// config.
		GameLayer.instance.onGameBackClicked();

		// With the switch off, entering a stage shows the banner at height 75, and leaving the
		// game hides it again.
		onlineConfig("off", "anzhuo", "16");
		click(stageBlock(running(StageLayer.class), 1), "button");
		assertEquals(View.VISIBLE, banner().getVisibility());
		ViewGroup.LayoutParams params = banner().getLayoutParams();
		assertEquals(75, params.height);
		GameLayer.instance.onGameBackClicked();
		idle();
		assertEquals(View.GONE, banner().getVisibility());
		ADHelper.showAd();
		assertEquals(View.VISIBLE, banner().getVisibility());
		ADHelper.hideAd();
		assertEquals(View.GONE, banner().getVisibility());
	}
}
