/*
 * Runs the tool shop screen. It shows the player's gold and hint-lamp counts from StageManager,
 * sells one lamp for 5 gold and opens the DianJin offer wall for earning gold. A purchase writes
 * the new counts back to StageManager and then calls updateCount to redraw both labels. The return
 * button hands navigation to ToolShopScene.
 */
package com.jalvenia.guessTheWords2.layer;

import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.DianJinTool;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

public class ToolShopLayer extends Layer {
	Sprite background = Sprite.make(GameSystem.tex_shop_background);
	Button btnBuyLamp;
	Button btnGetCoins;
	Button btnReturn;
	Label currentLampCount;
	AtlasLabel currentGoldCount;
	public ToolShopLayer() {
		background.setAnchor(0, 0);
		background.setPosition(WYPoint.make(0,0));
		background.setScaleX(GameSystem.Screen_Width/GameSystem.tex_game_background.getWidth());
		background.setScaleY(GameSystem.Screen_Height/GameSystem.tex_game_background.getHeight());
		addChild(background);
		
		//载入按钮和标签
		btnReturn = Button.make(R.drawable.btn_gameback, R.drawable.btn_gameback_press, this, "onReturnClick");
		btnReturn.setPosition(438, 755);
		addChild(btnReturn);
		
		//拥有金币显示
		 currentGoldCount = AtlasLabel.make(StageManager.instance.getGoldCount()+"", GameSystem.tex_numbers_48, GameSystem.charMap);
		 currentGoldCount.setColor(WYColor3B.make(255, 255, 0));
		 currentGoldCount.setAnchorX(0);
		 currentGoldCount.setPosition(130, 640);
		 addChild(currentGoldCount);
		 
		//购买提示道具
		btnBuyLamp = Button.make(R.drawable.button_buy_normal, R.drawable.button_buy_pressed, this, "onBuyLampClick");
		btnBuyLamp.setPosition(335, 365);
		addChild(btnBuyLamp);
		
		//免费赚取金币
		btnGetCoins = Button.make(R.drawable.button_getgold_normal, R.drawable.button_getgold_pressed, this, "onGetGoldClick");
		btnGetCoins.setPosition(240, 95);
		addChild(btnGetCoins);
		
		
		//拥有数量标签
		currentLampCount = Label.make(StageManager.instance.getLampCount()+"", 35f, 1);
		currentLampCount.setAnchorX(0);
		currentLampCount.setColor(WYColor3B.make(255, 255, 255));
		currentLampCount.setPosition(185, 365);
		addChild(currentLampCount);
	}
	
	//刷新界面上显示的数量
	public void updateCount()
	{
		 // Reads fresh values on each call, so it can follow any change to StageManager's counts.
		 currentGoldCount.setText(StageManager.instance.getGoldCount()+"");
		 currentLampCount.setText(StageManager.instance.getLampCount()+"");
	}

	//获取金币
	public void onGetGoldClick()
	{
		AudioHelper.clickButton();
		// Called with null here, while onBuyLampClick passes a prompt message when gold runs
		// short.
		DianJinTool.showOfferWall(null);
	}
	//购买提示灯
	public synchronized void onBuyLampClick()
	{
		// The method is synchronized on this layer, so overlapping calls cannot both pass the gold
		// check before either one subtracts. With 12 gold and 3 lamps, a purchase leaves 7 gold
		// and 4 lamps; with 4 gold the offer wall opens instead.
		if(StageManager.instance.getGoldCount() >= 5)
		{
			StageManager.instance.setGoldCount(StageManager.instance.getGoldCount()-5);
			StageManager.instance.setLampCount(StageManager.instance.getLampCount()+1);
			
			//商店购买的友盟记录
			MainActivity.instance.runOnUiThread(new Runnable() {
				public void run() {	
					MobclickAgent.onEvent(MainActivity.instance,"buyLamp");
				}
			});
			
			AudioHelper.buy();
			// Redraws both labels from the values just written to StageManager.
			updateCount();
		}
		else
		{
			//如果金币不足,显示点金积分墙
			DianJinTool.showOfferWall("金币不足是否免费赚取金币");
		}
	}
	
    public void onReturnClick()
    {
    	AudioHelper.clickButton();
    	
    	ToolShopScene.getInstance().returnLastScene();
    }
}
