package com.jalvenia.guessTheWords2.util;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adcocoa.sdk.AdcocoaBannerView;
import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.core.StageManager;

/**
 * The ad banner: a 75 px strip at the bottom of MainActivity, the room that GameMatrixStartY and
 * the keyboard leave free when no no-ad purchase is stored. It starts hidden.
 */
public class ADHelper {
	private static final int BannerHeight = 75;
	private static AdcocoaBannerView banner;

	private ADHelper() {
	}

	public static void initAD() {
		MainActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				banner = new AdcocoaBannerView(MainActivity.instance);
				banner.setVisibility(View.GONE);
				MainActivity.instance.addContentView(banner, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, BannerHeight, Gravity.BOTTOM));
			}
		});
	}

	public static void showAd() {
		if (AppControl.isShowAd() && !StageManager.instance.isBuyNoAD()) {
			setBannerVisibility(View.VISIBLE);
		}
	}

	public static void hideAd() {
		setBannerVisibility(View.GONE);
	}

	private static void setBannerVisibility(final int visibility) {
		MainActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				banner.setVisibility(visibility);
			}
		});
	}
}
