/*
 * Connects the game to the DianJin offer-wall platform for earning coins. init registers a
 * listener. When the platform reports a positive reward, the amount is spent on the platform
 * through consume, added to StageManager's gold and shown in the tool shop. showOfferWall opens
 * the wall, optionally after a confirmation dialog; dialogs, toasts and the consume call are
 * posted to MainActivity's UI thread.
 */
package com.jalvenia.guessTheWords2.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.bodong.dianjinweb.DianJinPlatform;
import com.bodong.dianjinweb.listener.AppActiveListener;
import com.bodong.dianjinweb.listener.ConsumeListener;
import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;

public class DianJinTool {
	public static String TAG = "DianJoyTool";

	public static void init() {
		DianJinPlatform.initialize(MainActivity.instance, 0, "YOUR_DIANJIN_APP_KEY",
				1001);
		DianJinPlatform.hideFloatView(MainActivity.instance);
		DianJinPlatform.setAppActivedListener(new AppActiveListener() {
			public void onError(int code, String message) {
				Log.i(TAG, "奖励M币:ERROR");
			}

			public void onSuccess(long value) {
				// Zero or negative rewards are ignored; a positive long value is cast to int
				// before use.
				if (value > 0) {
					int money = (int) value;
					Log.i(TAG, "奖励M币:" + money);
					// consume only posts work to the UI thread, so the local gold credit below
					// happens at once and does not depend on whether that spend succeeds.
					consume(money);
					StageManager.instance.setGoldCount(StageManager.instance
							.getGoldCount() + money);
					ToolShopScene.getInstance().updateCoins();
				}
			}
		});
	}

	public static void getBalance() {
		DianJinPlatform.getBalance(MainActivity.instance);
	}

	public static void showOfferWall(final String confirmTip) {
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null tip opens the wall directly. Otherwise the wall opens only if the
				// positive button is chosen, and the dialog cannot be dismissed with back or an
				// outside touch.
				if (confirmTip != null) {
					AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.instance).setTitle("提示")
							.setMessage(confirmTip)
							.setPositiveButton("免费赚取", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									DianJinPlatform.showOfferWall(MainActivity.instance);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setCancelable(false).create();
					alertDialog.show();
				} else {
					DianJinPlatform.showOfferWall(MainActivity.instance);
				}
			}
		});
	}

	public static void destroy() {
		DianJinPlatform.destory(MainActivity.instance);
	}

	// Spends the rewarded amount on the platform side, on the UI thread
	private static void consume(final long value) {
		MainActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DianJinPlatform.consume(MainActivity.instance, value, new ConsumeListener() {
					@Override
					public void onError(int code, String message) {
						// Codes 1 and 2 show the platform's message as a short toast; any other
						// code is silent.
						switch (code) {
						case 1:
							Toast.makeText(MainActivity.instance, message, Toast.LENGTH_SHORT).show();
							break;
						case 2:
							Toast.makeText(MainActivity.instance, message, Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
						}
					}

					@Override
					public void onSuccess() {
						Toast.makeText(MainActivity.instance, "消费成功", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
