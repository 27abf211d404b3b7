/*
 * Holds the game's shared static state (textures, a digit CharMap, screen and layout constants,
 * the Android activity and its preferences) and loads it in one pass. Call loadAllResource only
 * after AndroidContext is assigned, because initSetting opens preferences from it. It must also
 * come after isLowPxPhone is decided, because loadTexture picks the character background from that
 * flag. The pass loads textures, the digit map and sounds, then opens preferences, hands off to
 * StageManager.initStageData, and finally starts ads. Other classes read the public static fields
 * afterwards, and StageManager may change GameMatrixStartY during that hand-off.
 */
package com.jalvenia.guessTheWords2.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class GameSystem {

	public static CharMap charMap;
	/* 纹理部分 */
	public static Texture2D tex_char_background;
	public static Texture2D tex_game_background;
	public static Texture2D tex_main_background;
	public static Texture2D tex_stage_block;
	public static Texture2D tex_stage_block_locked;
	public static Texture2D tex_numbers_48;
	public static Texture2D tex_star_full;
	public static Texture2D tex_star_empty;
	public static Texture2D tex_shop_background;
	public static Texture2D tex_class_back;
	public static Texture2D tex_stage_back;
	public static Texture2D tex_matrix_back;
	public static Texture2D tex_tip_back;
	public static Texture2D tex_coin_inclass;
	public static Texture2D tex_bottombar;
	/* Android相关信息部分 */
	public static Activity AndroidContext;                                              //真机上下文
	public static SharedPreferences SharedSettings;                                     //Android保存设置map对象

	// 游戏机型屏幕宽高基准值
	public static int Screen_Width = 480;
	public static int Screen_Height = 800;

	/* 游戏基本参数部分 */
	public final static float CharSize = 36f;                                           //字符矩形边长
	public final static int CharBlockFontSize = 25;                                     //数据块字体大小
	public final static int stageCount = 50;                                            //关卡总数
	public final static int TipFontSize=24;												//提示中数字的字体大小
	public static int GameRows = 10;                                                    //游戏字符矩阵行数(基准480x800)
	public static int GameColumns = 10;                                                 //游戏字符矩阵列数(基准480x800)
	/**
	 * StageManager.initStageData lowers this to 630 when a no-ads purchase is stored, so read it
	 * only after that call.
	 */
	public static int GameMatrixStartY = 756;                                           //游戏矩阵矩阵中心点Y坐标,以右下点对齐 (基准480x800)
	/* 键盘 */
	public static final float KeyHeight = 51f;
	public static final float KeyWidth = 60f;
	/**
	 * Read by loadTexture, so it has to be set before loadAllResource to have any effect.
	 */
	public static boolean isLowPxPhone = false;
	public static final int Margin_Side = 26;                                           //视觉边界值
	public static final int ClassCount = 8;                                             //级别总数
	public static final int CurrentClassOpenCount = 6;                                  //现在开放的级别总数

	/**
	 * 读取并准备所有资源
	 */
	public static void loadAllResource() {	
		// Order matters: preferences are opened and stage data is initialised only after the
		// assets, and ads come last.
		loadTexture();
		loadCharMap();
		loadSound();
		initSetting();
		ADHelper.initAD();
	}

	/**
	 * Preloads the background track and six effect sounds by resource id before any playback.
	 */
	private static void loadSound() {
		AudioManager.preloadBackgroundMusic(R.raw.background);
		AudioManager.preloadEffect(R.raw.clickbutton);
		AudioManager.preloadEffect(R.raw.keyboard);
		AudioManager.preloadEffect(R.raw.right);
		AudioManager.preloadEffect(R.raw.selectchar);
		AudioManager.preloadEffect(R.raw.selectnull);
		AudioManager.preloadEffect(R.raw.buy);

	}

	/**
	 * Builds a CharMap for the digits 0 to 9 laid out left to right in 30x40 cells; digit i takes
	 * the rect starting at x = i*30, so '7' maps to x 210 to 240, y 0 to 40.
	 */
	private static void loadCharMap() {
		charMap = CharMap.make();
		// 依次读取0-9这十个数字，然后映射到不同区域
		for (int i = 0; i < 10; i++) {
			// (""+i).toCharArray()[0] turns the loop index into its single digit character.
			charMap.mapChar(
					WYRect.make(i * 30, 0,
							30, 40), (""+i).toCharArray()[0]);
		}
	}

	/**
	 * Creates each texture from its drawable, then calls loadTexture on them in a second pass; the
	 * low-resolution character background is chosen when isLowPxPhone is true.
	 */
	private static void loadTexture() {
		if(isLowPxPhone){
			tex_char_background = Texture2D.makePNG(R.drawable.char_background_lowpx);
		}else{
			tex_char_background = Texture2D.makePNG(R.drawable.char_background);
		}
		tex_game_background = Texture2D.makePNG(R.drawable.gamebackground);
		tex_main_background = Texture2D.makePNG(R.drawable.main_background);
		tex_stage_block = Texture2D.makePNG(R.drawable.stage_block);
		tex_stage_block_locked = Texture2D
				.makePNG(R.drawable.stage_block_locked);
		tex_numbers_48 = Texture2D.makePNG(R.drawable.numbers_48);
		tex_star_full = Texture2D.makePNG(R.drawable.star_full);
		tex_star_empty = Texture2D.makePNG(R.drawable.star_empty);
		tex_shop_background = Texture2D.makePNG(R.drawable.shopbackground);
		tex_class_back = Texture2D
				.makePNG(R.drawable.class_background);
		tex_stage_back = Texture2D.makePNG(R.drawable.stage_background);
		tex_matrix_back = Texture2D.makePNG(R.drawable.matrix_background);
		tex_tip_back=Texture2D.makePNG(R.drawable.tip_background);
		tex_coin_inclass=Texture2D.makePNG(R.drawable.coin_inclass);
		tex_bottombar=Texture2D.makePNG(R.drawable.bottombar);
		
		tex_bottombar.loadTexture();
		tex_coin_inclass.loadTexture();
		tex_tip_back.loadTexture();
		tex_matrix_back.loadTexture();
		tex_stage_back.loadTexture();
		tex_class_back.loadTexture();
		tex_shop_background.loadTexture();
		tex_star_full.loadTexture();
		tex_star_empty.loadTexture();
		tex_stage_block.loadTexture();
		tex_stage_block_locked.loadTexture();
		tex_main_background.loadTexture();
		tex_char_background.loadTexture();
		tex_game_background.loadTexture();
	}

	/**
	 * 初始化设置表中的值
	 */
	private static void initSetting() {
		// AndroidContext must be non-null here; preferences are opened in private mode before
		// StageManager reads its saved data.
		SharedSettings = AndroidContext.getPreferences(Context.MODE_PRIVATE);
		// 这里初始化StageManager中的StageData
		StageManager.instance.initStageData();
	}

}
