/*
 * Builds the main menu with a background plus start, continue, sound-toggle and feedback buttons,
 * and sends their clicks to the category chooser, the saved game, the audio setting or the
 * feedback screen. Each button names its handler by string, so those methods must stay public
 * under those names. The audio setting is read from and written to StageManager. setSoundStatus
 * keeps the music and the two overlapping sound buttons in step with it. The constructor also asks
 * MainActivity to check for an update.
 */
package com.jalvenia.guessTheWords2.layer;

import android.util.Log;
import android.widget.Toast;

import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.umeng.fb.FeedbackAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

public class MainLayer extends Layer{

	/**
	 * Built during field initialization, so GameSystem.tex_main_background must already be loaded
	 * when this layer is constructed.
	 */
	Sprite background = Sprite.make(GameSystem.tex_main_background);
	Button btn_start,btn_continue,btn_Sound_on,btn_Sound_off,btn_feedback;
	Label studioInfo;
	public MainLayer()
	{
		//加入背景
		background.setAnchor(0, 0);
		background.setPosition(WYPoint.make(0,0));
		addChild(background);
		
		loadButtons();
		
		MainActivity.instance.UpdateVersion();
	}

	private void loadButtons()
	{
		//载入开始按钮
		btn_start = Button.make(R.drawable.btn_start, R.drawable.btn_start_press, this, "onNewGameClicked");
		btn_start.setAnchorX(1);
		btn_start.setPosition(438,453);
		addChild(btn_start);
		
		//载入继续按钮
		btn_continue = Button.make(R.drawable.btn_continue, R.drawable.btn_continue_press, this, "onContinueClicked");
		btn_continue.setAnchorX(1);
		btn_continue.setPosition(438,324);
		addChild(btn_continue);
		
		//载入【开】按钮
		btn_Sound_on = Button.make(R.drawable.btn_sound_on,R.drawable.btn_sound_on,this,"onSoundOnClicked");
		btn_Sound_on.setPosition(54, 116);
		addChild(btn_Sound_on);
		
		//载入【关】按钮
		btn_Sound_off = Button.make(R.drawable.btn_sound_off,R.drawable.btn_sound_off,this,"onSoundOffClicked");
		btn_Sound_off.setPosition(54, 116);
		addChild(btn_Sound_off);
		//载入反馈按钮
		btn_feedback = Button.make(R.drawable.btn_feedback, R.drawable.btn_feedback, this, "onFeedbackClicked");
		btn_feedback.setClickScale(1.1f);
		btn_feedback.setPosition(54, 48);
		addChild(btn_feedback);
		
		// Must run after both sound buttons exist, since it changes their visibility.
		setSoundStatus();
	}
	
	public void onFeedbackClicked()
	{
		//根据设置播放对应声音
		AudioHelper.clickButton();
		
		//在主线程调用
		MainActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				// Created inside the Runnable so the feedback activity is started from Android's
				// main thread.
				FeedbackAgent agent = new FeedbackAgent(MainActivity.instance);  
				agent.startFeedbackActivity();  
			}
		});
	}
	
	/**
	 * Both sound buttons sit at (54, 116) and exactly one is visible. The on button shows while
	 * audio is enabled and the off button otherwise, and background music is started or stopped to
	 * match.
	 */
	private void setSoundStatus()
	{
		if(StageManager.instance.isAudioOn())
		{
			AudioHelper.playBackgroundMusic();
			btn_Sound_off.setVisible(false);
			btn_Sound_on.setVisible(true);
		}
		else
		{
			AudioHelper.stopBackgroundMusic();
			btn_Sound_off.setVisible(true);
			btn_Sound_on.setVisible(false);
		}
	}
	
	//当点击【关】按钮时
	public void onSoundOffClicked()
	{
		//打开声音开关
		StageManager.instance.setAudioOn(true);
		
		//播放背景音乐
		setSoundStatus();
	}
	
	//当点击【开】按钮时
	public void onSoundOnClicked()
	{
		//关闭声音开关
		StageManager.instance.setAudioOn(false);
		// Swaps the visible button and stops the music to match the new setting.
		setSoundStatus();
	}
	
	//当点击开始按钮(新游戏)时
	public void onNewGameClicked()
	{
		Log.d("click","new game");
		
		//播放按钮音效
		AudioHelper.clickButton();
		
		//进入父分类选择场景
		GameUtil.switchSceneNormalFast(ClassChooseScene.getInstance());
		// Refreshes category progress and the coin display on the shared chooser instance, so it
		// reflects current StageManager data.
		ClassChooseScene.getInstance().refreshClassInfos();
		ClassChooseScene.getInstance().updateCoins();
		
		//隐藏广告
		ADHelper.hideAd();
	}

	//当点击继续按钮时(继续上次游戏)
	public void onContinueClicked()
	{
		Log.d("click","continue");
		
		//播放按钮音效
		AudioHelper.clickButton();
		
		// A last stage above zero means a saved game exists; zero or below falls through to the
		// toast.
		if(StageManager.instance.getLastStage() > 0)
		{
			//进入游戏场景
			GameUtil.switchSceneFlipX(GameScene.getInstance());

			// Starts play at the saved stage number on the static GameLayer instance.
			GameLayer.instance.startGame(StageManager.instance.getLastStage());
			
			//显示广告
			ADHelper.showAd();
		}
		else
		{
			// Toast must be created on Android's main thread, so it is posted through
			// runOnUiThread.
			MainActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.instance, "没有保存的游戏记录", Toast.LENGTH_LONG).show();
				}
			});
		}
		
	}
	
	//当点击商店按钮
	public void onShopClicked()
	{
		Log.d("click","Shop");
		
		//进入商店场景
		GameUtil.switchSceneNormalFast(ToolShopScene.getInstance());
		// Refreshes the shop's coin display after the switch, so it shows the current gold count.
		ToolShopScene.getInstance().updateCoins();
	}
	
}
