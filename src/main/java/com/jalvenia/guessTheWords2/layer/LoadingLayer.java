/*
 * Shows a white loading screen with a looping seven-frame animation, a logo, an engine logo and
 * one randomly chosen tip, then loads the game's resources and moves to the main scene. The
 * constructor builds the display and queues a CallFunc on the animated sprite that calls
 * loadResource by name. loadResource loads everything on a new thread, then calls gotoGameMenu to
 * switch to MainScene.
 */
package com.jalvenia.guessTheWords2.layer;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.scene.MainScene;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LoadingLayer extends ColorLayer {

	/**
	 * Static, so it is replaced by a fresh three-entry list each time a LoadingLayer is built.
	 */
	public static List<String> gameLoadingTips;
	
	public LoadingLayer() {
		
		//设置白色背景
		super(WYColor4B.make(255, 255, 255, 255));
		
		//游戏LOADING时的提示语
		gameLoadingTips = new ArrayList<String>();
		gameLoadingTips.add("输入正确的汉字拼音首字母即可完成题目");
		gameLoadingTips.add("不知道答案怎么办，可以使用提示道具哦");
		gameLoadingTips.add("时刻保持最新版本，可以获得更多题目和功能哦！");
		
		//生成动画
		Animation ani = new Animation(0, 0.3f, new int[] {
				R.drawable.loading_0,
				R.drawable.loading_1,
				R.drawable.loading_2,
				R.drawable.loading_3,
				R.drawable.loading_4,
				R.drawable.loading_5,
				R.drawable.loading_6,
				}
		);
		ani.autoRelease();
		Animate animatetoRun = Animate.make(ani);
		animatetoRun.autoRelease();
		
		//播放动画
		Sprite sp = Sprite.make(R.drawable.loading_0);
		addChild(sp);
		sp.setPosition(GameSystem.Screen_Width/2, GameSystem.Screen_Height/2+30);
		sp.autoRelease();
		
		//添加LOGO图片
		Sprite s = Sprite.make(R.drawable.logo77);
		s.autoRelease();
		s.setPosition(GameSystem.Screen_Width/2, GameSystem.Screen_Height/2+90);
		addChild(s);
		
		//运行动画
		sp.runAction((Action) RepeatForever.make(animatetoRun).autoRelease());
		//调用资源加载函数
		sp.runAction((CallFunc) CallFunc.make(this, "loadResource").autoRelease());
		
		
		//底部添加WIYUN logo
		Sprite wilogo = Sprite.make(Texture2D.makePNG(R.drawable.wiengine_logo));
		addChild(wilogo);
		wilogo.setAnchor(1f, 0f);
		wilogo.setPosition(WYPoint.make(GameSystem.Screen_Width-5, 5));
		wilogo.autoRelease();
		
		//随机添加一个游戏Tip
		Random rand = new Random(new Date().getTime());
		// nextInt(size) returns 0 to size-1, so with three tips the index is 0, 1 or 2; the
		// generator is seeded with the current time in milliseconds.
		Label tip = Label.make(gameLoadingTips.get(rand.nextInt(gameLoadingTips.size())), 18, 1);
		tip.setColor(WYColor3B.make(0, 0, 0));
		tip.setPosition(GameSystem.Screen_Width/2, GameSystem.Screen_Height/2-60);
		addChild(tip);
	}
	
	/**
	 * Called through the CallFunc queued in the constructor, which names it by string, so it must
	 * stay public and keep this name. Loading runs on its own thread, so this method returns at
	 * once; the switch to the main scene happens only after loadAllResource returns, on that same
	 * thread.
	 */
	public void loadResource()
	{
		new Thread(){
			public void run() {
				//加载资源
				GameSystem.loadAllResource();
				
				//显示游戏主菜单
				gotoGameMenu();
			}
		}.start();
	}

	public void gotoGameMenu()
	{
		//进入游戏主界面
		GameUtil.switchSceneNormal(MainScene.getInstance());
	}
}
