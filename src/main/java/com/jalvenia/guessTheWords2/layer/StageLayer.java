/*
 * Shows the stages of the current category as a vertically scrolling column of StageBlock entries,
 * with a return button, a tip label and a category title. loadStages creates one block per stage
 * once, keyed by stage number. refreshStages later reads StageManager's progress for the last
 * chosen category to set the title and lock or unlock each block. scrollToIndex moves the list to
 * a given stage, and the return button goes back to ClassChooseScene.
 */
package com.jalvenia.guessTheWords2.layer;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.scene.ClassChooseScene;
import com.jalvenia.guessTheWords2.sprite.StageBlock;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.HashMap;

public class StageLayer extends Layer {

	ScrollableLayer layer;
	Sprite background = Sprite.make(GameSystem.tex_stage_back);
	/**
	 * Keys are stage numbers 1 to GameSystem.stageCount, which refreshStages looks up directly
	 * with stages.get(i).
	 */
	HashMap<Integer,StageBlock> stages = new HashMap<Integer, StageBlock>();
	Label currentClass;
	Label stageTip;
	Button btnReturn;
	public StageLayer()
	{
		background.setAnchor(0, 0);
		background.setPosition(WYPoint.make(0,0));
		// Stretches the background so it covers the full screen in both directions.
		background.setScaleX(GameSystem.Screen_Width/GameSystem.tex_stage_back.getWidth());
		background.setScaleY(GameSystem.Screen_Height/GameSystem.tex_stage_back.getHeight());
		addChild(background);
		
		loadStages();
		
		//添加返回按钮
		btnReturn = Button.make(R.drawable.btn_back, R.drawable.btn_back_press, this, "onReturnClick");
		btnReturn.setAnchor(0.5f, 0.5f);
		btnReturn.setPosition(25, 775);
		addChild(btnReturn);
		
		//添加关卡提示信息
		 stageTip = Label.make("点击GO开始游戏吧！", 18, 1);
		 stageTip.setColor(WYColor3B.make(255, 255, 0));
		 stageTip.setAnchor(1f, 0f);
		 stageTip.setPosition(460, 2);
		addChild(stageTip);
		
		
		 //添加关卡标题
		 currentClass = Label.make("1", 50, 1);
		 currentClass.setColor(WYColor3B.make(230, 230, 230));
		 currentClass.setPosition(240, 775);
		addChild(currentClass);
	}
	
	private void loadStages()
	{
		layer = ScrollableLayer.make();
		layer.setContentSize(GameSystem.Screen_Width, GameSystem.Screen_Height-100);
		layer.setRelativeAnchorPoint(true);
		layer.setPosition(GameSystem.Screen_Width/2,GameSystem.Screen_Height/2-20);
		layer.setVertical(true); //vertical only

		// Equal left and right margins of half the spare width centre the block column
		// horizontally.
		layer.setLeftMargin((GameSystem.Screen_Width-GameSystem.tex_stage_block.getWidth())/2.0f);
		layer.setRightMargin((GameSystem.Screen_Width-GameSystem.tex_stage_block.getWidth())/2.0f);
		layer.setTopMargin(50);
		layer.setBottomMargin(55);
		
		addChild(layer);

		// DP converts density-independent values to pixels for the nine-patch stretch rectangle.
		NinePatchSprite vThumb = NinePatchSprite.make(Texture2D.makePNG(R.drawable.vertical_thumb), WYRect.make(DP(5), DP(7), DP(1), DP(1)));
		layer.setVerticalThumb(vThumb);
		layer.setThumbFadeOutTime(2.0f);

		for(int i=0;i<GameSystem.stageCount;i++)
		{
			// Stages are laid out in reverse. With stageCount 3, i=0 puts stage 3 at y 0, i=1 puts
			// stage 2 at y 90 and i=2 puts stage 1 at y 180, so stage 1 is highest in the column
			// and rows are 90 units apart.
			int stageIndex = GameSystem.stageCount-i;
			StageBlock stageBlock = new StageBlock(stageIndex);
			stageBlock.setPosition(0, i*90);
			layer.addScrollableChild(stageBlock);
			stages.put(stageIndex, stageBlock);
		}
	}
	
	public void refreshStages()
	{
		currentClass.setText(StageManager.instance.getLastClass()+"");
		for(int i=1;i<=GameSystem.stageCount;i++)
		{
			// Progress keys join the category and the stage with an underscore; for example,
			// category 2 and stage 5 give "2_5".
			String stageKey = StageManager.instance.getLastClass()+"_"+i;
			if(StageManager.instance.getStageDatas().containsKey(stageKey))
			{
				StageData sd = StageManager.instance.getStageDatas().get(stageKey);
				// A stage counts as unlocked only when its data exists and getAllCount is above
				// zero, and only unlocked blocks have their info refreshed.
				if(sd.getAllCount() > 0)
				{
					//关卡已经解锁
					stages.get(i).setLockStatus(false);
					stages.get(i).refreshStageInfo();
				}
				else
				{
					//关卡未解锁
					stages.get(i).setLockStatus(true);
				}
			}
			else
			{
				//关卡未解锁
				stages.get(i).setLockStatus(true);
			}
		}
	}
	
	public void scrollToIndex(int index)
	{
		if(StageManager.instance.getLastStage() > 0)
		{
			// Uses the same 90-unit row spacing as loadStages, so index 4 gives an offset of 270.
			// Nothing moves when no last stage is recorded.
			layer.setOffsetY((index-1)*90);
		}
	}
	
    private float DP(float f) {
        return ResolutionIndependent.resolveDp(f);
    }

    public void onReturnClick()
    {
    	AudioHelper.clickButton();
    	
		//返回分类选择场景
		GameUtil.switchSceneNormalFast(ClassChooseScene.getInstance());
		// Updates the chooser's category progress and coins from StageManager when going back.
		ClassChooseScene.getInstance().refreshClassInfos();
		ClassChooseScene.getInstance().updateCoins();
    }
}
