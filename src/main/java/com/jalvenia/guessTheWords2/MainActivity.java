/*
 * Sets up the game at launch and gives engine code three UI-thread services. onCreate first
 * publishes the activity through static fields. It then initialises the app-control and DianJin
 * helpers, installs the engine's GL view with a fixed base size and runs the loading scene.
 * showTip, showExitTips and UpdateVersion post their work with runOnUiThread, so they can be
 * called from any thread.
 */
package com.jalvenia.guessTheWords2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.scene.LoadingScene;
import com.jalvenia.guessTheWords2.util.AppControl;
import com.jalvenia.guessTheWords2.util.DianJinTool;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.umeng.update.UmengUpdateAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The launcher activity: full screen, it hosts the engine's view and starts the loading scene.
 */
public class MainActivity extends Activity {
	/**
	 * Assigned in onCreate, so it is null until the activity is first created.
	 */
	public static MainActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		GameSystem.AndroidContext = this;
		// 屏幕比基准宽度窄时使用低像素字符背景
		GameSystem.isLowPxPhone = getResources().getDisplayMetrics().widthPixels < GameSystem.Screen_Width;
		AppControl.init();
		DianJinTool.init();

		// The engine draws into this view, and it is also the view that receives key and touch
		// events.
		WYGLSurfaceView glView = new WYGLSurfaceView(this);
		setContentView(glView);
		// The base size is set before the first scene runs, so every scene lays out in
		// GameSystem's screen units.
		Director.getInstance().setBaseSize(GameSystem.Screen_Width, GameSystem.Screen_Height);
		Director.getInstance().runWithScene(LoadingScene.make());
	}

	public void showTip(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				// A Toast needs a looper thread, which is why the work is posted to the UI thread.
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showExitTips() {
		runOnUiThread(new Runnable() {
			public void run() {
				// The dialog is built with setCancelable(false), so the back key or an outside tap
				// cannot dismiss it and only one of the two buttons closes it.
				AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
						.setTitle("提示")
						.setMessage("确定要退出游戏吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The DianJin helper is destroyed before the activity finishes.
								// The negative button below only closes the dialog.
								DianJinTool.destroy();
								finish();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).setCancelable(false).create();
				alertDialog.show();
			}
		});
	}

	public void UpdateVersion() {
		// When there is no internet access the update check is skipped entirely.
		if (GameUtil.canAccessInternet()) {
			runOnUiThread(new Runnable() {
				public void run() {
					UmengUpdateAgent.update(MainActivity.this);
				}
			});
		}
	}
}
