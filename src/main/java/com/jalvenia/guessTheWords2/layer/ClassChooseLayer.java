/*
 * Builds the class-selection screen: a background, a home button, a two-column grid of
 * ClassItemBlock entries, a free-coin button and a label showing StageManager's gold count. Both
 * buttons reach their handlers through method-name strings, so renaming a handler breaks its
 * button. updateCoinCount and refreshClassInfos re-read shared state after it changes elsewhere.
 */
package com.jalvenia.guessTheWords2.layer;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.scene.MainScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.sprite.ClassItemBlock;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.util.HashMap;

public class ClassChooseLayer extends Layer{
	HashMap<Integer, ClassItemBlock> classItems = new HashMap<Integer, ClassItemBlock>();
	
	float startY = 149.25f;
	
	float perY = 165.5f;
	float x1 = 133f;
	float x2 = 347f;
	
	Sprite background;
	Button btnHome;
	Sprite coin;
	Label coinCount;
	Button btnFreeCoin;
	public ClassChooseLayer(){
		background = Sprite.make(GameSystem.tex_class_back);
		background.setAnchor(0, 0);
		background.setPosition(WYPoint.make(0, 0));
		addChild(background);
		
		btnHome = Button.make(R.drawable.btn_home, R.drawable.btn_home_press
				, this, "OnHomeClick");
		btnHome.setPosition(25, 775);
		addChild(btnHome);
		
		initClassItemBlocks();
		
		coin = Sprite.make(GameSystem.tex_coin_inclass);
		coin.setPosition(345, 25);
		addChild(coin);
		
		// The label holds the gold count read at construction; updateCoinCount must be called to
		// show later changes.
		coinCount = Label.make(StageManager.instance.getGoldCount()+""
				, 30, 1);
		// An anchor x of 0 makes the text extend rightward from x=375, just right of the coin
		// sprite at 345.
		coinCount.setAnchorX(0);
		coinCount.setColor(WYColor3B.make(255, 255, 0));
		coinCount.setPosition(375, 25);
		addChild(coinCount);
		
		btnFreeCoin = Button.make(R.drawable.btn_freecoin,
				R.drawable.btn_freecoin_press, this, "OnFreeCoinClick");
		btnFreeCoin.setPosition(78, 25);
		addChild(btnFreeCoin);
	}
	
	public void updateCoinCount(){
		coinCount.setText(StageManager.instance.getGoldCount()+"");
	}
	
	private void initClassItemBlocks(){
		float x;
		float y;
		// two blocks per row: odd indices on the left, even on the right
		for(int i = 1; i <= GameSystem.ClassCount; i++){
			// Integer division gives each pair of indices one row. For i=3, (3-1)/2=1, so y =
			// Screen_Height - (149.25 + 165.5) = Screen_Height - 314.75, and x stays x1 because 3
			// is odd.
			y = GameSystem.Screen_Height - (startY + ((i - 1) / 2) * perY);
			x = x1;
			if(i % 2 == 0){
				x = x2;
			}
			ClassItemBlock classItem = new ClassItemBlock(i);
			classItem.setAnchor(0, 0);
			classItem.setPosition(x, y);
			addChild(classItem);
			// Blocks are keyed by their 1-based class number, the same keys refreshClassInfos
			// looks up.
			classItems.put(i, classItem);
		}
	}
	public void OnFreeCoinClick(){
		AudioHelper.clickButton();
		GameUtil.switchSceneNormalFast(ToolShopScene.getInstance());	
		// LastScene and the coin display are set on the shared singleton right after the switch is
		// requested.
		ToolShopScene.getInstance().LastScene = 2;
		ToolShopScene.getInstance().updateCoins();
	}
	public void OnHomeClick(){
		AudioHelper.clickButton();
		GameUtil.switchSceneNormalFast(MainScene.getInstance());
		ADHelper.hideAd();
	}
	public void refreshClassInfos(){
		// Refreshes only the first CurrentClassOpenCount blocks. That count must not exceed
		// ClassCount, or get returns null for the missing key.
		for(int i = 1; i <= GameSystem.CurrentClassOpenCount; i++){
			classItems.get(i).refreshClassItem();
		}
	}
}
