/*
 * A chapter tile in the class chooser. Three buttons sit at the same spot, and the stored class
 * status picks which one shows: 1 normal, 2 locked, 3 unavailable. A normal tile sums play time
 * and stars over the class's stages in StageManager, and clicking it opens the stage list. A
 * locked tile sells the class for 60 gold. If the gold is short, it shows a dialog that can lead
 * to the tool shop, which then returns here.
 */
package com.jalvenia.guessTheWords2.sprite;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.scene.StageScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

import java.text.DecimalFormat;

public class ClassItemBlock extends Node{
	
	int classIndex;
	
	Button btnBackNormal;
	Button btnBackLock;
	Button btnBackUnable;
	
	Label labelIndex;
	Label labelTime;
	Label labelStar;
	
	/**
	 * Pads the seconds part to two digits, so 5 prints as 05.
	 */
	static DecimalFormat secondFormat = new DecimalFormat("00");
	
	public ClassItemBlock(int index){
		classIndex=index;
		
		btnBackNormal=Button.make(R.drawable.classitem_normal, R.drawable.classitem_normal_press, this, "OnNormalBtnClick");
		btnBackNormal.setPosition(0, 0);
		
		this.addChild(btnBackNormal);
		
		btnBackLock=Button.make(R.drawable.classitem_lock, R.drawable.classitem_lock_press, this, "OnLockBtnClick");
		btnBackLock.setPosition(0, 0);
		btnBackLock.setVisible(false);
		
		this.addChild(btnBackLock);
		
		btnBackUnable=Button.make(R.drawable.classitem_unable, R.drawable.classitem_unable_press, this, "OnUnableBtnClick");
		btnBackUnable.setPosition(0, 0);
		// The unavailable button is disabled as well as hidden, so even when shown it cannot be
		// pressed.
		btnBackUnable.setEnabled(false);
		btnBackUnable.setVisible(false);
		
		this.addChild(btnBackUnable);
		
		labelIndex=Label.make(classIndex+"", 33, 1);
		labelIndex.setColor(WYColor3B.make(0, 0, 0));
		labelIndex.setPosition(0, 42);
		
		this.addChild(labelIndex);
		
		labelTime=Label.make("0'00", 23, 1);
		labelTime.setColor(WYColor3B.make(255, 255, 255));
		labelTime.setAnchorX(0);	
		labelTime.setPosition(-14, -10);
		
		this.addChild(labelTime);
		
		// Placeholder until setClassValues runs. The total of 150 is fixed here and in
		// setClassValues, not computed.
		labelStar=Label.make("0/150",18, 1);
		labelStar.setColor(WYColor3B.make(255, 255, 255));
		labelStar.setAnchorX(0);
		labelStar.setPosition(-14,-43);
		
		this.addChild(labelStar);
		
		// Run last so that visibility and totals match the stored status from the start.
		refreshClassItem();
	}
	
	public void refreshClassItem(){
		// A status outside 1 to 3 matches no case and leaves the current visibility as it is.
		switch(StageManager.instance.getClassStatus(classIndex)){
		case 1:
			btnBackNormal.setVisible(true);
			labelTime.setVisible(true);
			labelStar.setVisible(true);
			btnBackLock.setVisible(false);
			btnBackUnable.setVisible(false);
			setClassValues();
			break;
		case 2:
			btnBackNormal.setVisible(false);
			labelTime.setVisible(false);
			labelStar.setVisible(false);
			btnBackLock.setVisible(true);
			btnBackUnable.setVisible(false);
			break;
		case 3:
			btnBackNormal.setVisible(false);
			labelTime.setVisible(false);
			labelStar.setVisible(false);
			btnBackLock.setVisible(false);
			btnBackUnable.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	private void setClassValues(){
		int totalSeconds=0;
		int totalStar=0;
		// Stage keys take the form class_stage, so class 3 stage 7 is "3_7". Stages missing from
		// the map, or with an all-count of 0, add nothing, which also avoids dividing by zero.
		for(int i=1;i<=GameSystem.stageCount;i++){
			String key=classIndex+"_"+i;
			if(StageManager.instance.getStageDatas().containsKey(key)){
				StageData sd=StageManager.instance.getStageDatas().get(key);
				if(sd.getAllCount()>0)
				{
					totalSeconds+=sd.getTotalSeconds();
					// The cast to float avoids integer division: 7 of 10 gives 0.7, which is 2
					// stars.
					totalStar+=getStar((float)sd.getComplateCount()/sd.getAllCount());
				}
			}
		}
		labelStar.setText(totalStar+"/150");
		labelTime.setText(getUseTimeStr(totalSeconds));
	}
	
	public void OnNormalBtnClick(){
		AudioHelper.clickButton();
		// The class is recorded before the switch because refreshStages reads the last class to
		// pick the scroll position.
		StageManager.instance.setLastClass(classIndex);
		GameUtil.switchSceneNormalFast(StageScene.getInstance());
		StageScene.getInstance().refreshStages();
		ADHelper.hideAd();
	}
	
	private String getUseTimeStr(long seconds){
		// For example, 125 seconds gives 2'05.
		return seconds/60+"'"+secondFormat.format(seconds%60);
	}
	
	
	/**
	 * Below 0.1 gives 0 stars, below 0.4 gives 1, below 0.8 gives 2, and anything higher gives 3.
	 * A rate of exactly 0.4 earns 2.
	 */
	public int getStar(float rate){
		int result=0;
		
		if(rate<0.1f){
			result=0;
		}
		else if(rate<0.4f){
			result=1;
		}
		else if(rate<0.8f)
		{
			result=2;
		}
		else{
			result=3;
		}
		
		return result;
	}
	
	public synchronized void OnLockBtnClick(){
		final int price=60;
		// This check chooses between buying and showing the dialog. The result of consumeGold
		// still guards the unlock, and the whole method is synchronized on this tile.
		if(StageManager.instance.isEnoughGold(price)){			
			MainActivity.instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The analytics event is posted to the Android UI thread and not sent from the
					// calling thread.
					MobclickAgent.onEvent(MainActivity.instance, "buyChapter");
				}
			});
			AudioHelper.buy();
			if(StageManager.instance.consumeGold(price)){
			StageManager.instance.unlockClassStatus(classIndex);
			ClassChooseScene.getInstance().refreshClassInfos();
			ClassChooseScene.getInstance().updateCoins();
			// Runs after the chooser refresh, so the tiles are redrawn before the class's stages
			// are unlocked.
			StageManager.instance.unlockClassAllStage(classIndex);				
			}

		}
		else{
			MainActivity.instance.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Android dialogs must be created and shown on the UI thread, so the dialog is
					// built inside the posted Runnable. It cannot be dismissed with back or by
					// touching outside it.
					AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.instance)
                    .setTitle("提示")
                    .setMessage("金币不足哦，是否到道具商店免费赚取金币？")
                    .setPositiveButton("免费赚取", new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                			GameUtil.switchSceneNormalFast(ToolShopScene.getInstance());
                			// Setting 2 makes back in the shop return to the class chooser.
                			ToolShopScene.getInstance().LastScene=2;
                			ToolShopScene.getInstance().updateCoins();
                        }       
                    })
                                  
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        
                        // Cancel only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setCancelable(false).create();
     	           alertDialog.show();     
				}
			});		
		}		
	}
	
	/**
	 * Click target of the unavailable button, which is disabled; it does nothing.
	 */
	public void OnUnableBtnClick(){
		
	}
}
