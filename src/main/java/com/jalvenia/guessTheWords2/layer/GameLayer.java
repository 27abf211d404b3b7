/*
 * Runs one stage of a crossword-style game: the player picks grid cells and types pinyin into them
 * from an on-screen keyboard. startGame records the stage in StageManager, resets the block grid,
 * fills it from a MapInfo and any saved StageData, starts a one-second timer and lays out the
 * labels and buttons; each node is built once and reused on restart. A touch becomes a row and
 * column that selects a cell and highlights the enabled cells around it in its row and column.
 * touchKey writes a key into the selected cell, tests whether either word is now fully correct,
 * scores and saves if so, then moves the selection right or down. The selected block, its row and
 * column, the two sense lists and the direction flag are state shared by these methods.
 */
package com.jalvenia.guessTheWords2.layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.adcocoa.sdk.AdcocoaPopupAd;
import com.adcocoa.sdk.AdcocoaPopupAdListener;
import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.CharacterLocationInfo;
import com.jalvenia.guessTheWords2.entity.MapInfo;
import com.jalvenia.guessTheWords2.entity.MatrixCharInfo;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.entity.WordInfo;
import com.jalvenia.guessTheWords2.particle.ParticleFlower;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.scene.ToolShopScene;
import com.jalvenia.guessTheWords2.sprite.CharacterBlock;
import com.jalvenia.guessTheWords2.sprite.CharacterBlock.BlockType;
import com.jalvenia.guessTheWords2.sprite.TipBlock;
import com.jalvenia.guessTheWords2.sprite.VisualKeyBoard;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.MapLoader;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameLayer extends Layer
{
	/**
	 * Repeating java.util.Timer whose task runs on the timer's own background thread, not the
	 * engine thread; initTimer replaces it and endGame cancels it.
	 */
	Timer gameTimer;
	/**
	 * Pads seconds to two digits, so 5 prints as 05.
	 */
	static DecimalFormat secondFormat = new DecimalFormat("00");
	/**
	 * Set in the constructor, so it points to the most recently built layer.
	 */
	public static GameLayer instance;
	Sprite background;
	Sprite matrixBack;
	Sprite bottomBar;
	Button btnShop;
	Button btnLamp;
	Button btnRestart;
	Button btnGameBack;
	
	Label labelClass;
	Label labelStage;
	Label labelComplateInfo;
	Label labelTime;
	Label lampCount;
	VisualKeyBoard keyboard;
	TipBlock tip;
	/*定义块*/
	CharacterBlock[][] blocks;
	/**
	 * Both are -1 while no cell is selected; the range checks in moveToNextSelectedBlock depend on
	 * this.
	 */
	int currentRow = -1;
	int currentColumn = -1;
	CharacterBlock selectedBlock;
	/**
	 * Preferred direction for the next automatic move: true tries right first, false tries down
	 * first. changeSelectBlock sets it to true on every in-grid touch, and moveToNextSelectedBlock
	 * sets it after its own call.
	 */
	boolean isPreviousRight = true;
	/**
	 * Enabled cells in the selected cell's row (horizon) and column (vertical), never the selected
	 * cell itself; processJudgeComplete treats each list plus the selection as one word.
	 */
	List<CharacterBlock> senseBlocks_horizon;
	List<CharacterBlock> senseBlocks_vertical;
	public GameLayer()
	{
		instance = this;
		
		senseBlocks_horizon = new ArrayList<CharacterBlock>();
		senseBlocks_vertical = new ArrayList<CharacterBlock>();
		// Indexed [row][column], the order used everywhere below.
		blocks = new CharacterBlock[GameSystem.GameRows][GameSystem.GameColumns];
	}
	
	/**
	 * Order matters: setCharMatrix needs the blocks made by initCharMatrix, and initOtherUI reads
	 * the stage that was just stored in StageManager.
	 */
	public synchronized void startGame(int level)
	{
		// The stage is stored first because setCharMatrix reads getLastClass and the labels read
		// getLastStage.
		StageManager.instance.setLastStage(level);
		StageManager.instance.setLastGameClass(StageManager.instance.getLastClass());
		StageManager.instance.saveLastClassStageIndex(StageManager.instance.getLastClass(),level);
		initCharMatrix();//初始化字符矩阵
		setCharMatrix(level);//根据关卡实际内容设置字符矩阵
		initKeyboard();//初始化键盘
		initTip();
		
		initTimer(level);
		//注意设置timer等资源
		initOtherUI();
		
		// Without this, the next selection would call changeBackgroundType(Normal) on a cell left
		// over from the previous game.
		selectedBlock = null;
		
		// The popup ad is posted to the Android UI thread. Both listener callbacks are empty, so
		// the ad's success or failure does not affect the game.
		MainActivity.instance.runOnUiThread(new Runnable() { 
		     public void run() { 
		    	 AdcocoaPopupAd.setCloseableOnBackPressd(false);
			    	 AdcocoaPopupAd.prepareAndOpen(MainActivity.instance, new AdcocoaPopupAdListener() {
						
						@Override
						public void onSucceed() {}
						
						@Override
						public void onError(int errorCode, String errorMsg) {}
					}); 
		     } 
		});
	}
	
	/**
	 * Each widget is created and added only on the first call; later calls only refresh the text.
	 * Positions are absolute layer coordinates.
	 */
	private void initOtherUI()
	{
		//显示关卡信息
		if(labelClass == null)
		{
			labelClass = Label.make("第"+StageManager.instance.getLastClass()+"章", 25,1);
			labelClass.setColor(WYColor3B.make(255, 255, 255));
			labelClass.setPosition(65, 780);
			addChild(labelClass);
		}
		labelClass.setText("第"+StageManager.instance.getLastClass()+"章");
		
		if(labelStage == null)
		{
			labelStage = Label.make("关卡-"+StageManager.instance.getLastStage(), 20,1);
			labelStage.setColor(WYColor3B.make(255, 255, 255));
			labelStage.setPosition(156, 780);
			addChild(labelStage);
		}
		labelStage.setText("关卡-"+StageManager.instance.getLastStage());
		
		if(labelComplateInfo == null)
		{
			// Placeholder text until updateStageStatus fills it. Anchor x 0 pins the left edge, so
			// longer text grows to the right.
			labelComplateInfo = Label.make(" ", 20, 1);
			labelComplateInfo.setColor(WYColor3B.make(255, 255, 255));
			labelComplateInfo.setAnchorX(0);
			labelComplateInfo.setPosition(235, 780);
			addChild(labelComplateInfo);
		}
		
		if(labelTime == null)
		{
			labelTime = Label.make(" ", 20,1);
			labelTime.setColor(WYColor3B.make(255, 255, 255));
			labelTime.setAnchorX(0);
			labelTime.setPosition(323, 780);
			addChild(labelTime);
		}
		// Must come after labelComplateInfo and labelTime are created, because updateStageStatus
		// reads both.
		updateStageStatus();
		
		
		if(btnShop == null)
		{
			// The handler is given by method name as a string, so renaming onShopClicked without
			// changing this string breaks the button.
			btnShop = Button.make(R.drawable.btn_shop, R.drawable.btn_shop_press, this, "onShopClicked");
			btnShop.setPosition(437, 627);
			addChild(btnShop);
		}
		
		if(btnLamp == null)
		{
			btnLamp = Button.make(R.drawable.btn_lamp, R.drawable.btn_lamp_press, this, "onLampClicked");
			btnLamp.setPosition(437, 537);
			addChild(btnLamp);
		}
		
		if(btnRestart == null)
		{
			btnRestart = Button.make(R.drawable.btn_restart, R.drawable.btn_restart_press, this, "onRestartClicked");
			btnRestart.setPosition(437, 441);
			addChild(btnRestart);
		}
		
		if(btnGameBack == null)
		{
			btnGameBack = Button.make(R.drawable.btn_gameback, R.drawable.btn_gameback_press, this, "onGameBackClicked");
			btnGameBack.setPosition(437, 714);
			addChild(btnGameBack);
		}
		
		if(lampCount == null)
		{
			lampCount = Label.make("2", 18,1);
			lampCount.setColor(WYColor3B.make(255, 255, 255));
			lampCount.setAnchorX(0);
			lampCount.setPosition(439, 502);
			addChild(lampCount);
		}
		// The "2" above is only the text at creation; the real count comes from StageManager on
		// every start.
		updateLampCount();
		
		if(bottomBar == null)
		{
			bottomBar = Sprite.make(GameSystem.tex_bottombar);
			bottomBar.setAnchorY(0);
			bottomBar.setPosition(240,0);
			this.addChild(bottomBar);
		}
		
	}
	
	
	/**
	 * Valid only after initOtherUI has created lampCount.
	 */
	private void updateLampCount() {
		lampCount.setText(StageManager.instance.getLampCount()+"");
	}

	/**
	 * Called every second from the timer thread and after each score. Example: 3 of 10 words done
	 * after 125 s shows "3/10" and "2'05".
	 */
	public void updateStageStatus()
	{
		StageData csd = StageManager.instance.getCurrentStageData();
		labelComplateInfo.setText(csd.getComplateCount()+"/"+csd.getAllCount());
		labelTime.setText(getUseTimeStr(csd.getTotalSeconds()));
	}
	
	public synchronized void endGame()
	{
		// cancel stops future ticks, and purge drops the cancelled task from the timer's queue.
		if(gameTimer!=null)
		{
			gameTimer.cancel();
			gameTimer.purge();
		}
	}
	
	/**
	 * The old timer is cancelled first, so a restart never leaves two tasks each adding a second.
	 * The first tick comes after 1000 ms, then one every 1000 ms. Elapsed time is kept in
	 * StageData, so a resumed stage counts on from its saved total.
	 */
	private void initTimer(int stage)
	{
		if(gameTimer!=null)
		{
			Log.d("lc timer", "回收timer");
			gameTimer.cancel();
			gameTimer.purge();
		}
		gameTimer = new Timer();
		gameTimer.schedule(new TimerTask()
		{

			@Override
			public void run() 
			{
				
				// The stage data is looked up on each tick rather than captured, so the timer
				// follows whatever StageManager reports as current.
				StageData sd = StageManager.instance.getCurrentStageData();
				sd.setTotalSeconds(sd.getTotalSeconds()+1);
				updateStageStatus();
			}
			
		}, 1000, 1000);
	}
	/*
	 * 初始化字符矩阵
	 */
	private void initCharMatrix()
	{
		// The lists still hold blocks from the previous game; clearing them stops clearSelection
		// and findSenseBlocks from restyling those blocks.
		senseBlocks_horizon.clear();
		senseBlocks_vertical.clear();
		if(background == null)
		{
			background = Sprite.make(GameSystem.tex_game_background);	
			background.setAnchor(0, 0);
			background.setPosition(WYPoint.make(0,0));
			background.setScaleX(GameSystem.Screen_Width/GameSystem.tex_game_background.getWidth());
			background.setScaleY(GameSystem.Screen_Height/GameSystem.tex_game_background.getHeight());
			
			this.addChild(background);
		}
		
		if(matrixBack == null)
		{
			matrixBack = Sprite.make(GameSystem.tex_matrix_back);
			matrixBack.setAnchor(0, 1);
			matrixBack.setPosition(WYPoint.make(7, 798));
			this.addChild(matrixBack);
		}
		
		
		// Reset so moveToNextSelectedBlock has no cell to move from until the player touches one.
		currentRow = -1;
		currentColumn = -1;
		
		for(int i=0;i<GameSystem.GameRows;i++)
		{
			for(int j=0;j<GameSystem.GameColumns;j++)
			{
				// Blocks are created once per layer; a restart reuses them and only clears their
				// content.
				if(blocks[i][j] == null)
				{
					//新建
					CharacterBlock block = new CharacterBlock();
					// Cells are 36 px and positioned by their centre: x = 26 + 36*column + 18, y =
					// GameMatrixStartY - 36*row - 18. getBlockIndex and showCharParticle use the
					// same origin and size.
					block.setPosition(GameSystem.Margin_Side+j*GameSystem.CharSize+18, GameSystem.GameMatrixStartY-i*GameSystem.CharSize-18);
					// Every cell starts disabled. setCharMatrix switches only the cells that hold
					// a character to Normal, and the disabled cells are what stop the word scans.
					block.changeBackgroundType(BlockType.NoChar);//禁用样式
					block.setRow(i);
					block.setColumn(j);
					
					blocks[i][j] = block;
					this.addChild(block);
				}
				else
				{
					blocks[i][j].clearBlock();//清除内容
				}
			}
		}
		
	}
	/*
	 * 根据数据填充字符矩阵
	 */
	private void setCharMatrix(int stage)
	{
		// Key is class_stage, e.g. class 2 stage 7 gives "2_7". saveStageDataAndSubmitScore
		// rebuilds the same key when saving.
		String stageKey = StageManager.instance.getLastClass()+"_"+stage;
		MapInfo mapInfo;
		// Loaded maps are cached in StageManager.mapInfos, so replaying a stage does not reload
		// it.
		if(StageManager.instance.mapInfos.containsKey(stageKey)){
			mapInfo = StageManager.instance.mapInfos.get(stageKey);
		}else{
			mapInfo = MapLoader.loadMapInfo(stageKey);
			StageManager.instance.mapInfos.put(stageKey, mapInfo);
		}
		// Null for a stage with no stored data, in which case no progress is restored below.
		StageData stageData = StageManager.instance.getStageDatas().get(stageKey);
		
		// Each location is one enabled cell; any cell not listed keeps the NoChar style set in
		// initCharMatrix.
		List<CharacterLocationInfo> charLocationList = mapInfo.getCharLocationList();
		
		for(CharacterLocationInfo loc:charLocationList)
		{
			CharacterBlock aimBlock = this.blocks[loc.getRow()][loc.getColumn()];
			aimBlock.changeBackgroundType(BlockType.Normal);//普通样式
			// A negative word index means the cell is in no horizontal word. The same char index
			// is used for both the pinyin and the content string, so the pinyin needs one
			// character per word character.
			if(loc.getOrientationWordIndex()>=0)
			{
				//存在横向单词
				WordInfo word = mapInfo.getWordList().get(loc.getOrientationWordIndex());
				aimBlock.setAimHorizon(word.getPinyin().charAt(loc.getOrientationCharIndex())+"",word.getContent().charAt(loc.getOrientationCharIndex())+"");
				aimBlock.setHorizontalTip(word.getTip());
				aimBlock.setHorizonWordIndex(loc.getOrientationWordIndex());
			}
			if(loc.getVerticalWordIndex()>=0)
			{
				WordInfo word = mapInfo.getWordList().get(loc.getVerticalWordIndex());				
				aimBlock.setAimVertical(word.getPinyin().charAt(loc.getVerticalCharIndex())+"",word.getContent().charAt(loc.getVerticalCharIndex())+"");
				aimBlock.setVerticalTip(word.getTip());
				aimBlock.setVerticalWordIndex(loc.getVerticalWordIndex());
			}
			
			if(stageData!=null)
			{
				// Row-major key: with 10 columns, row 2 column 3 gives 2*10+3 = 23.
				int blockKey = loc.getRow()*GameSystem.GameColumns+loc.getColumn();
				if(stageData.getCharInfoList().containsKey(blockKey))
				{
					MatrixCharInfo info = stageData.getCharInfoList().get(blockKey);
					// Finished cells come back complete; unfinished ones show the character the
					// player typed before.
					if(info.isComplete())
					{
						aimBlock.setComplete();						
					}
					else
					{
						aimBlock.setShowChar(info.getCharStr());
					}
				}
			}
		}
		
	}
	/*
	 * 初始化拼音键盘
	 */
	private void initKeyboard()
	{
		// Only the first call places the keyboard, so the ad-removal check is made once per layer:
		// y 0 if bought, otherwise y 75.
		if(keyboard == null)
		{
			keyboard = new VisualKeyBoard();
			if(StageManager.instance.isBuyNoAD())
			{
				keyboard.setPosition(0, 0);
			}
			else
			{
				keyboard.setPosition(0, 75);
			}
			this.addChild(keyboard);
		}
	}
	/*
	 * 提示道具按钮
	 */
	public synchronized void onLampClicked()
	{
		AudioHelper.clickButton();
		// touchKey checks the count again and acts only when a cell is selected, so with no
		// selection the lamp does nothing.
		if(StageManager.instance.getLampCount()>0)
		{
			
			this.touchKey("lamp");
		}
		else
		{
			MainActivity.instance.showTip("没有提示道具了，请到道具商城中免费获取!");
		}
		
	}
	/*
	 * 返回游戏选关界面
	 */
	public void onGameBackClicked()
	{
		AudioHelper.clickButton();
		GameScene.getInstance().returnToStageScene();
	}
	/*
	 * 点击进入商店
	 */
	public void onShopClicked()
	{
		AudioHelper.clickButton();
		GameScene.getInstance().goToToolShopScene();
		ToolShopScene.getInstance().LastScene = 1;
	}
	/*
	 * 点击重新开始本关卡
	 */
	public void onRestartClicked()
	{
		AudioHelper.clickButton();
		// The dialog is built on the UI thread, and the confirm callback calls clearStage from
		// there. Because it is not cancelable, only the two buttons can close it.
		MainActivity.instance.runOnUiThread(new Runnable() { 
		     public void run() { 
		    	 AlertDialog ad = new AlertDialog.Builder(MainActivity.instance)
			        .setTitle("提示")
			        .setMessage("确定重玩本关卡吗？")
			        .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			            
			            @Override  
			            public void onClick(DialogInterface dialog, int which) {  
			                clearStage();  
			            }  
			        })  
			        .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
			  
			            @Override  
			            public void onClick(DialogInterface dialog, int which) {  
			            }  
			        })  
			        .setCancelable(false).create(); 
		    	 ad.show();
		     } 
		});
	}
	/*
	 * 重新开始游戏（清理所有已选字符）
	 */
	public void clearStage()
	{
		// Saved progress is cleared first, so the reload in startGame finds no completed cells to
		// restore.
		StageManager.instance.clearCurrentStage();
		startGame(StageManager.instance.getLastStage());
	}
	
	/**
	 * Example: 125 s gives "2'05". Minutes are not wrapped, so 3600 s gives "60'00".
	 */
	private String getUseTimeStr(long totalSeconds)
	{

		String minutes = totalSeconds/60+"";
		String seconds = secondFormat.format(totalSeconds%60);
		return minutes+"'"+seconds;
	}

	private void initTip()
	{
		if(tip == null)
		{
			tip = new TipBlock();
			tip.setPosition(240, 302);
			this.addChild(tip);
		}
		// The clue panel goes back to its default on every start, including a restart.
		tip.setDefault();
	}
	/*
	 * 点击屏幕
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Columns count rightward from Margin_Side and rows count downward from GameMatrixStartY,
		// because row 0 is drawn at the top. Returning true consumes the touch.
		WYPoint localPoint = convertTouchToNodeSpace(event);
		int column = getBlockIndex(localPoint.x,GameSystem.Margin_Side,GameSystem.CharSize,true);
		int row = getBlockIndex(localPoint.y, GameSystem.GameMatrixStartY, GameSystem.CharSize, false);
		changeSelectBlock(column, row);
		return true;
	}
	/*
	 * 改变正在选中的格子，自动清理之前选中格子的选中状态，清理之前感应的格子状态
	 */
	private void changeSelectBlock(int column,int row)
	{
		// A touch outside the grid, including index -1, changes nothing and keeps the current
		// selection. A touch on a NoChar cell inside the grid clears the selection.
		if(row>=0&&row<GameSystem.GameRows)
		{
			if(column>=0&&column<GameSystem.GameColumns)
			{
				if(blocks[row][column].getCurrentType() != BlockType.NoChar)
				{
					AudioHelper.selectChar();
					//非禁用区块
					if(selectedBlock!=null)
					{
						selectedBlock.changeBackgroundType(BlockType.Normal);
					}
					blocks[row][column].changeBackgroundType(BlockType.Selected);//改变点击区块属性为选中
					selectedBlock = blocks[row][column];
					//更新当前选中区块信息
					currentRow = row;
					currentColumn = column;
					
					findSenseBlocks(row,column);//查找感应区块

					// The clue panel gets both clues; a direction with no word passes whatever tip
					// the block holds for it.
					tip.setTip(selectedBlock.getHorizontalTip(), selectedBlock.getVerticalTip());
				}
				else
				{
					AudioHelper.selectNull();
					clearSelection();
				}
				isPreviousRight = true;
			}
		}
	}
	/*
	 * 清除已选项目
	 */
	private void clearSelection()
	{
		// The sense lists keep their contents here; the next findSenseBlocks call or restart
		// clears them. currentRow and currentColumn also stay, but touchKey does nothing while
		// selectedBlock is null.
		if(selectedBlock!=null)
		{
			selectedBlock.changeBackgroundType(BlockType.Normal);
			selectedBlock = null;
		}
		
		for(CharacterBlock block:senseBlocks_horizon)
		{
			block.changeBackgroundType(BlockType.Normal);
		}
		
		for(CharacterBlock block:senseBlocks_vertical)
		{
			block.changeBackgroundType(BlockType.Normal);
		}
		
		tip.setDefault();
	}
	/*
	 * 根据点击方块位置寻找其感应的横向和纵向方块
	 */
	private void findSenseBlocks(int row,int column)
	{
		for(CharacterBlock block:senseBlocks_horizon)
		{
			// Skip the Selected block. changeSelectBlock has already marked the new selection, and
			// it may be in the old lists, so resetting it would remove its highlight.
			if(block.getCurrentType() != BlockType.Selected)
			{
				block.changeBackgroundType(BlockType.Normal);
			}
		}
		
		for(CharacterBlock block:senseBlocks_vertical)
		{
			if(block.getCurrentType() != BlockType.Selected)
			{
				block.changeBackgroundType(BlockType.Normal);
			}
		}
		senseBlocks_horizon.clear();
		senseBlocks_vertical.clear();
		
		//查找整行，遇到禁用区块停止
		if(column>0)//向左半边查找
		{
			// Each scan goes outward from the selected cell and stops at the first NoChar cell.
			// Example: the row X A B S C X D with S selected gives the horizon list B, A, C; D
			// lies past a NoChar cell and is left out.
			for(int i=column-1;i>=0;i--)
			{
				if(blocks[row][i].getCurrentType() == BlockType.NoChar)
				{
					break;
				}
				else
				{
					senseBlocks_horizon.add(blocks[row][i]);
				}
			}
		}
		
		if(column<GameSystem.GameColumns-1)//向右半边查找
		{
			for(int i=column+1;i<GameSystem.GameColumns;i++)
			{
				if(blocks[row][i].getCurrentType() == BlockType.NoChar)
				{
					break;
				}
				else
				{
					senseBlocks_horizon.add(blocks[row][i]);
				}
			}
		}
		
		//查找整列
		if(row>0)//向上半部查找
		{
			for(int i=row-1;i>=0;i--)
			{
				if(blocks[i][column].getCurrentType() == BlockType.NoChar)
				{
					break;
				}
				else
				{
					senseBlocks_vertical.add(blocks[i][column]);
				}
			}
		}
		
		if(row<GameSystem.GameRows-1)//向下半部查找
		{
			for(int i=row+1;i<GameSystem.GameRows;i++)
			{
				if(blocks[i][column].getCurrentType() == BlockType.NoChar)
				{
					break;
				}
				else
				{
					senseBlocks_vertical.add(blocks[i][column]);
				}
			}
		}
		
		// Styles are set only after both lists are built. The two lists share only the selected
		// cell, which is in neither, so each cell gets exactly one sense style.
		for(CharacterBlock block :senseBlocks_horizon)
		{
			block.changeBackgroundType(BlockType.SenseHorizon);//横向感应样式
		}
		for(CharacterBlock block :senseBlocks_vertical)
		{
			block.changeBackgroundType(BlockType.SenseVertical);//纵向感应样式
		}
	}
	/*
	 * 输入了一个字符
	 */
	synchronized public void touchKey(String keyStr)
	{
		// keyStr is a typed key or "lamp". If the selected cell is already complete, nothing is
		// written, but the selection still advances.
		if(selectedBlock!=null)
		{
			if(!selectedBlock.isCompleted())
			{
				if(keyStr.equalsIgnoreCase("lamp"))
				{
					if(StageManager.instance.getLampCount()>0)
					{
						if(!selectedBlock.isCompleted())
						{
							selectedBlock.setComplete();
							StageManager.instance.setLampCount(StageManager.instance.getLampCount()-1);
							this.updateLampCount();
						}	
					}
					else
					{
						// A Toast must be shown on the UI thread, and this method may run on the
						// engine thread.
						MainActivity.instance.runOnUiThread(new Runnable() { 
						     public void run() { 
						    	 Toast.makeText(MainActivity.instance, "没有提示可用了，可以通过道具商店免费获取提示道具", Toast.LENGTH_SHORT).show();  
						     } 
						});
					}
				}
				else
				{
					selectedBlock.setShowChar(keyStr);
				}
				// Both directions are checked even if the first completes its word, so one key can
				// finish a horizontal and a vertical word and count both.
				processJudgeComplete(senseBlocks_horizon,true);
				processJudgeComplete(senseBlocks_vertical,false);
			}
		    moveToNextSelectedBlock();
		}
	}
	/*
	 * 转向下一个要选中的方块
	 */
	private void moveToNextSelectedBlock()
	{
		// Any exception here is printed and swallowed, leaving the selection as it was.
		try{
		// Example: after a move to the right, the next key goes right again. When the right
		// neighbour is NoChar or the edge, the selection moves down and the flag becomes false, so
		// later keys keep going down.
		if(isPreviousRight)
		{
			// Continue in the direction used last: right first, then down. Every index is
			// range-checked before blocks is read, and a disabled neighbour (NoChar) counts as a
			// dead end. With no way forward the selection is cleared.
			if(currentColumn<GameSystem.GameColumns-1&&currentColumn>=0&&currentRow>=0&&currentRow<GameSystem.GameRows  && blocks[currentRow][currentColumn+1].getCurrentType() != BlockType.NoChar)
			{
				//向右
				changeSelectBlock(currentColumn+1, currentRow);
				isPreviousRight = true;
			}
			else if(currentRow<GameSystem.GameRows-1&&currentRow>=0&&currentColumn>=0&&currentColumn<GameSystem.GameColumns && blocks[currentRow+1][currentColumn].getCurrentType() != BlockType.NoChar)
			{
				//向下
				changeSelectBlock(currentColumn,currentRow+1);
				isPreviousRight = false;
			}
			else
			{
				clearSelection();
			}
		}
		else
		{
			if(currentRow<GameSystem.GameRows-1&&currentRow>=0&&currentColumn>=0&&currentColumn<GameSystem.GameColumns && blocks[currentRow+1][currentColumn].getCurrentType() != BlockType.NoChar)
			{
				//向下
				changeSelectBlock(currentColumn,currentRow+1);
				isPreviousRight = false;
			}
			else if(currentColumn<GameSystem.GameColumns-1&&currentColumn>=0&&currentRow>=0&&currentRow<GameSystem.GameRows  && blocks[currentRow][currentColumn+1].getCurrentType() != BlockType.NoChar)
			{
				//向右
				changeSelectBlock(currentColumn+1, currentRow);
				isPreviousRight = true;
			}
			else
			{
				clearSelection();
			}
			
		}}catch(Exception ex){ex.printStackTrace();}
	}
	/*
	 * 检查判断是否完成
	 */
	private void processJudgeComplete(List<CharacterBlock> senseList,boolean isHorizon)
	{
		// An empty list means the selected cell has no word in that direction, so nothing is
		// judged. A word completes only when every sense block and the selected block report
		// correct pinyin.
		if(senseList.size()>0)
		{
			boolean isSuccess = true;
			for(CharacterBlock block : senseList)
			{
				if(!block.isCorrectPy())
				{
					isSuccess = false;
					break;
				}
			}
			if(isSuccess)
			{
				if(selectedBlock.isCorrectPy())
				{
					selectedBlock.setComplete();
					//若成功将所有感应区块设置为完成
					for(CharacterBlock block : senseList)
					{
						block.setComplete();//设置完成
					}
					//更新游戏本关数据
					StageData sd = StageManager.instance.getCurrentStageData();
					
					// Counts one finished word per completion, which is shown as the numerator in
					// updateStageStatus.
					sd.setComplateCount(sd.getComplateCount()+1);
					//加分
					addScore(sd);
					//保存游戏状态
					saveStageDataAndSubmitScore();
					
					showCharParticle(selectedBlock,senseList,isHorizon);
				}
			}
		}
	}
	/*
	 * 保存关卡状态
	 */
	private void saveStageDataAndSubmitScore()
	{
		
		// The save is handed to Director.runThread rather than run inside the touch handling. The
		// key is rebuilt from the stored class and stage in the same class_stage form as
		// setCharMatrix.
		Director.getInstance().runThread(new Runnable(){

			@Override
			public void run() 
			{
				//保存关卡数据
				StageManager.instance.saveCurrentStageData(StageManager.instance.getLastClass()+"_"+StageManager.instance.getLastStage());		
			}		
		});
	}
	/*
	 * 单词完成粒子动画
	 */
	private void showCharParticle(CharacterBlock selectedBlock,List<CharacterBlock> senseList,boolean isHorizon)
	{
		// count is the word length, selected cell included, and sets the flight time at 0.2 s per
		// cell: a 4-character word moves for 0.8 s.
		int count = senseList.size()+1;
		int sX = selectedBlock.getColumn();
		int eX = selectedBlock.getColumn();
		int sY = selectedBlock.getRow();
		int eY = selectedBlock.getRow();
		// Finds the word's first and last row and column, so the emitter runs from one end of the
		// word to the other whatever cell was selected.
		for(CharacterBlock item : senseList)
		{
			if(item.getRow()>eY)
			{
				eY= item.getRow();
			}
			if(item.getRow()<sY)
			{
				sY= item.getRow();
			}
			if(item.getColumn()>eX)
			{
				eX= item.getColumn();
			}
			if(item.getColumn()<sX)
			{
				sX= item.getColumn();
			}
		}	
		
		//sX->eX , sY->eY
		
		final ParticleSystem wordShowerParticle = ParticleFlower.make();
		wordShowerParticle.setVisible(false);
		this.addChild(wordShowerParticle);
		
		// 44 is the cell-centre offset from the placement formula in initCharMatrix. The emitter
		// starts on the first cell's centre and ends half a cell past the last: to the right for a
		// horizontal word, below it for a vertical one.
		MoveTo move = (MoveTo) MoveTo.make(0.2f*count,sX*GameSystem.CharSize+44,GameSystem.GameMatrixStartY-18f-sY*GameSystem.CharSize
				,eX*GameSystem.CharSize+44+(isHorizon?18f:0f),GameSystem.GameMatrixStartY-18f-eY*GameSystem.CharSize-(isHorizon?0f:18f)).autoRelease();
		move.setCallback(new Action.Callback()
		{
			@Override
			public void onUpdate(int type, float data)
			{
					
			}

			@Override
			public void onStop(int type)
			{
				// The particle node is removed when the move ends, so completions do not pile up
				// nodes on the layer.
				wordShowerParticle.setVisible(false);	
				wordShowerParticle.autoRelease();
				GameLayer.this.removeChild(wordShowerParticle, true);
			}

			@Override
			public void onStart(int type)
			{
				wordShowerParticle.setVisible(true);
			}
		});
		
		wordShowerParticle.runAction(move);
	}
	
	/**
	 * Points depend on the stage's total elapsed seconds when the word is finished: 150 s adds
	 * 800, 300 s adds 500, 401 s adds 200 and 650 s adds 100.
	 */
	private void addScore(StageData sd)
	{
		AudioHelper.clear();
		if(sd.getTotalSeconds()<=200)
		{
			sd.setScore(sd.getScore()+800);
		}
		else if(sd.getTotalSeconds()<=400)
		{
			sd.setScore(sd.getScore()+500);
		}
		else if(sd.getTotalSeconds()<=600)
		{
			sd.setScore(sd.getScore()+200);
		}
		else
		{
			sd.setScore(sd.getScore()+100);
		}
		updateStageStatus();
	}
	
	/*
	 * 根据坐标获取格子索引，startPoint 为起始位置，不在范围内时返回-1
	 */
	private int getBlockIndex(float point,int startPoint,float blockSize,boolean isAscending)
	{
		int result = -1;
	    if(isAscending)
	    {
	    	//ascending
	    	if(point>=startPoint)
	    	{
	    		result = (int)((point-startPoint)/blockSize);
	    	}
	    }
	    else
	    {
	    	//descending
	    	if(startPoint>point)
	    	{
	    		result =  (int)((startPoint-point)/blockSize);
	    	}
	    }
		return result;
	}

}
