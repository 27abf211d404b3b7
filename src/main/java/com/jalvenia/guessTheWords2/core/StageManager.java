/*
 * Singleton that keeps the player's progress in memory and mirrors it to key/value settings
 * through ShareSettingUtil. initStageData must run first (GameSystem.initSetting calls it). On a
 * first launch it seeds classes 1 and 2; otherwise it reloads each unlocked class's stages. It
 * then reads the last stage, lamp, gold, no-ads and audio values. StageData objects live in
 * stageDatas under "class_stage" keys and are written as JSON by saveCurrentStageData; every
 * setter except setLastClass stores its value at once. lastClass and lastStage together pick the
 * stage used by getCurrentStageData and clearCurrentStage.
 */
package com.jalvenia.guessTheWords2.core;

import com.jalvenia.guessTheWords2.entity.MapInfo;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.util.MapLoader;
import com.jalvenia.guessTheWords2.util.GsonHelper;
import com.jalvenia.guessTheWords2.util.ShareSettingUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StageManager {
	// 包含所有地图信息的对象
	public HashMap<String, MapInfo> mapInfos;
	// 你保存过的游戏数据
	private HashMap<String, StageData> stageDatas;
	// 用于同步保存数据的对象
	private Object stageDatasSyncLock = new Object();
	// 最后一个游戏关卡
	private int lastStage;
	// 道具提示数量
	private int lampCount;
	// 最后一个游戏主题
	private int lastGameClass;
	// 货币数量
	private String goldCount;
	// 玩家是否购买了无广告
	private boolean isBuyNoAD;
	// 最后一次玩的class
	private int lastClass;
	// 是单例对象
	public static StageManager instance = new StageManager();

	private boolean isAudioOn;

	private StageManager() {
	}

	public boolean isAudioOn() {
		return isAudioOn;
	}

	public void setAudioOn(boolean isAudioOn) {
		this.isAudioOn = isAudioOn;
		ShareSettingUtil.storeBooleanSetting(IS_AUDIO_OPEN_KEY, isAudioOn);
	}

	public int getLastGameClass() {
		return lastGameClass;
	}

	public void setLastGameClass(int lastGameClass) {
		this.lastGameClass = lastGameClass;
		ShareSettingUtil.storeIntSetting(LAST_GAME_CLASS_KEY, lastGameClass);
	}

	// 获取最后一个游戏主题
	public int getLastClass() {
		return lastClass;
	}

	public void setLastClass(int lastClass) {
		// Only the in-memory value changes; initStageData resets it to the stored last game class
		// on each launch.
		this.lastClass = lastClass;
	}

	/**
	 * 是否购买了无广告
	 */
	public boolean isBuyNoAD() {
		return isBuyNoAD;
	}

	/**
	 * 设置是否是购买了无广告
	 */
	public void setBuyNoAD(boolean isBuyNoAD) {
		this.isBuyNoAD = isBuyNoAD;
		ShareSettingUtil.storeBooleanSetting(ISBUY_NOAD, isBuyNoAD);
	}

	/**
	 * 获取已经保存了游戏数据的 StageData Map
	 */
	public HashMap<String, StageData> getStageDatas() {
		// Returns the shared map itself, not a copy, so callers' changes to its StageData entries
		// are what saveCurrentStageData later serialises.
		synchronized (stageDatasSyncLock) {

			return stageDatas;
		}
	}

	// 获取货币数量
	public int getGoldCount() {
		// goldCount is kept as "g" followed by the number, the same form that is stored; the first
		// character is stripped, so "g10" gives 10.
		return Integer.parseInt(goldCount.substring(1));
	}

	public void setGoldCount(int goldCount) {
		// Prefixes "g" before storing, so 7 becomes "g7".
		this.goldCount = "g" + goldCount;
		ShareSettingUtil.storeStringSetting(GOLD_COUNT_KEY, this.goldCount);
	}

	// 获取提示数量
	public int getLampCount() {
		return lampCount;
	}

	public void setLampCount(int lampCount) {
		this.lampCount = lampCount;
		ShareSettingUtil.storeIntSetting(LAMP_COUNT_KEY, lampCount);
	}

	// 获取最后一个游戏关卡
	public int getLastStage() {
		return lastStage;
	}

	// 设置最后一个游戏关卡
	public void setLastStage(int lastStage) {
		this.lastStage = lastStage;
		ShareSettingUtil.storeIntSetting(LAST_STAGE_KEY, lastStage);
	}

	// 保存指定关卡的StageData数据
	public void saveCurrentStageData(String stageKey) {
		// Serialises the in-memory StageData for stageKey to JSON and stores it under the stage
		// prefix plus that key, e.g. prefix + "1_3".
		synchronized (stageDatasSyncLock) {
			// 保存StageData字符串
			ShareSettingUtil.storeStringSetting(STATE_DATA_ONE_KEYPRE
					+ stageKey, GsonHelper.getJsonString(stageDatas
					.get(stageKey)));
		}

	}

	/**
	 * 初始化游戏关卡数据
	 */
	public void initStageData() {
		// Both maps are replaced, so calling this again discards any in-memory stage progress that
		// was not saved.
		mapInfos = new HashMap<String, MapInfo>();
		stageDatas = new HashMap<String, StageData>();
		// 读取保存的单关数据
		if (ShareSettingUtil.getStringSetting(STATE_DATA_ONE_KEYPRE + "1_1")
				.equalsIgnoreCase("null")) {
			// 如果是第一次开启游戏，就解锁前两个级别并初始化其关卡数据
			ShareSettingUtil.storeBooleanSetting(CLASS_UNLOCK_KEY + "1", true);
			ShareSettingUtil.storeBooleanSetting(CLASS_UNLOCK_KEY + "2", true);
			// First launch, detected by no saved data for stage "1_1": all 50 stages of class 1
			// get a StageData with their word count from MapLoader, and the class 2 loop below
			// does the same.
			for (int i = 1, classIndex = 1; i <= GameSystem.stageCount; i++) {
				String stageKey = classIndex + "_" + i;

				StageData sd = new StageData();
				int mapAllCount = MapLoader.readWordCount(stageKey);
				sd.setAllCount(mapAllCount);
				stageDatas.put(stageKey, sd);
			}
			for (int i = 1, classIndex = 2; i <= GameSystem.stageCount; i++) {
				String stageKey = classIndex + "_" + i;

				StageData sd = new StageData();
				int mapAllCount = MapLoader.readWordCount(stageKey);
				sd.setAllCount(mapAllCount);
				stageDatas.put(stageKey, sd);
			}
			// Stores every seeded stage, so the next launch finds "1_1" saved and takes the reload
			// branch.
			saveAllStages();
		} else {
			// 不是第一次开启游戏时,遍历保存数据。
			for (int i = 1; i <= GameSystem.CurrentClassOpenCount; i++) {

					// Only classes 1 to CurrentClassOpenCount (6) whose unlock flag is stored are
					// reloaded; other classes get no entries.
					boolean isOpen = ShareSettingUtil.getBooleanSetting(
							CLASS_UNLOCK_KEY + i, false);
					if (isOpen) {
						for (int j = 1; j <= GameSystem.stageCount; j++) {

							String stageKey = i + "_" + j;
							String temp = ShareSettingUtil
									.getStringSetting(STATE_DATA_ONE_KEYPRE
											+ stageKey);
							// A stored string equal to "null", in any case, counts as no saved
							// data, and the else branch builds a fresh StageData with its word
							// count.
							if (!temp.equalsIgnoreCase("null")) {
								StageData stageData = (StageData) GsonHelper
										.getObjectbyJsonString(
												temp,
												new TypeToken<StageData>() {
												}.getType());
								// An allCount of 0 read from storage is recomputed with MapLoader.readWordCount.
								if (stageData.getAllCount() == 0) {
									int mapAllCount = MapLoader.readWordCount(stageKey);
									stageData.setAllCount(mapAllCount);
								}
								stageDatas.put(stageKey, stageData);
							} else {
								StageData stageData = new StageData();
								int mapAllCount = MapLoader.readWordCount(stageKey);
								stageData.setAllCount(mapAllCount);
								stageDatas.put(stageKey, stageData);
							}
						}
					}

			}
		}
		// 最后一个游戏关卡
		lastStage = ShareSettingUtil.getIntSetting(LAST_STAGE_KEY, 0);
		// 道具数量
		lampCount = ShareSettingUtil.getIntSetting(LAMP_COUNT_KEY, 2);
		// 最后一个游戏Class
		lastGameClass = ShareSettingUtil.getIntSetting(LAST_GAME_CLASS_KEY, 0);
		// The current class starts as the last played class on every launch; lamps default to 2
		// and gold to "g10" when nothing is stored.
		lastClass = lastGameClass;
		// 货币数量
		goldCount = ShareSettingUtil.getStringSetting(GOLD_COUNT_KEY, "g10");
		 //是否购买了无广告
		  isBuyNoAD = ShareSettingUtil.getBooleanSetting(ISBUY_NOAD, false);
		  if(isBuyNoAD){

			// With no ads bought, the matrix anchor Y changes from the 756 baseline to 630.
			GameSystem.GameMatrixStartY = 630;
		  }


		// 是否播放声音
		isAudioOn = ShareSettingUtil
				.getBooleanSetting(IS_AUDIO_OPEN_KEY, true);

	}

	// 保存所有关卡
	private void saveAllStages() {
		// Saves each entry through saveCurrentStageData, so the stage lock is taken once per stage
		// rather than for the whole loop.
		Iterator<Map.Entry<String, StageData>> it = stageDatas.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, StageData> entry = it.next();
			saveCurrentStageData(entry.getKey());
		}
	}

	// 获取上一次游戏的数据
	public StageData getCurrentStageData() {
		// Returns null when the key lastClass_lastStage has no entry, e.g. for a class that was
		// never loaded.
		return stageDatas.get(lastClass + "_" + lastStage);
	}

	// 获取游戏总积分
	public long getMyScore() {
		// Sums the scores of lastClass's stages from stage 1 upward and stops at the first missing
		// key; with entries 1 to 50 all are added, and with no entry for stage 1 the result is 0.
		long result = 0;
		for (int i = 1; i <= GameSystem.stageCount; i++) {
			String stageKey = lastClass + "_" + i;
			if (stageDatas.containsKey(stageKey)) {
				result += stageDatas.get(stageKey).getScore();
			} else {
				break;
			}
		}
		return result;
	}

	/**
	 * 清除当前游戏的InputStates数据，而保留原StageData的AllCount
	 */
	public void clearCurrentStage() {
		// The replacement StageData is only put in memory; saveCurrentStageData must be called to
		// store it.
		String tempKey = lastClass + "_" + lastStage;
		int wordsCount = stageDatas.get(tempKey).getAllCount();
		StageData sd = new StageData();
		sd.setAllCount(wordsCount);
		stageDatas.put(tempKey, sd);
	}

	// 解锁指定ClassIndex的关卡锁
	public void unlockClassStatus(int classIndex) {
		// Only the flag is stored; the class's stage entries are created by unlockClassAllStage or
		// by the next initStageData.
		ShareSettingUtil
				.storeBooleanSetting(CLASS_UNLOCK_KEY + classIndex, true);
	}

	// 获取指定ClassIndex的关卡锁信息,如果此级别在开放级别之内且未被购买返回2,如果已经购买则返回1,如果此级别尚未开放则返回3
	public int getClassStatus(int classIndex) {
		// With 6 open classes: class 3 unlocked gives 1, class 4 still locked gives 2, and class 7
		// gives 3 whatever its flag.
		if (classIndex <= GameSystem.CurrentClassOpenCount) {
			if (ShareSettingUtil.getBooleanSetting(CLASS_UNLOCK_KEY
					+ classIndex, false)) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return 3;
		}

	}

	private static final String CLASS_UNLOCK_KEY = "liulkjsdvbnakuylertngs";
	private static final String STATE_DATA_ONE_KEYPRE = "OneStage";
	private static final String LAST_STAGE_KEY = "lastStageKey";
	private static final String GOLD_COUNT_KEY = "gliujsldkfjo21389";
	private static final String LAMP_COUNT_KEY = "iyoye9820937980132";
	private static final String LAST_GAME_CLASS_KEY = "lastGameClassKey";
	/**
	 * Combined with a class index, e.g. suffix 3, to store one last-opened stage per class.
	 */
	private static final String LAST_CLASS_STAGE_INDEX = "LAST_CLASS_STAGE_INDEX";
	//是否购买无广告的key
	private static final String	ISBUY_NOAD	="isbuyNoadkey";
	// 是否播放声音
	private static final String IS_AUDIO_OPEN_KEY = "IsAudioOpenKey";

	public void saveLastClassStageIndex(int cIndex, int sIndex) {
		ShareSettingUtil.storeIntSetting(LAST_CLASS_STAGE_INDEX + cIndex,
				sIndex);
	}

	// 获取指定class的上次打开的Stage
	public int getLastClassStageIndex(int cIndex) {
		// Defaults to stage 1 when the class has no stored value.
		return ShareSettingUtil.getIntSetting(LAST_CLASS_STAGE_INDEX + cIndex,
				1);
	}

	/**
	 * 消费金币,保证原子 如果余额够，则扣除，返回true。如果余额不够返回false
	 */
	public synchronized boolean consumeGold(int consumeCount) {
		// Synchronized on the instance, so the check and the deduction happen together against
		// other synchronized callers. With 10 gold, consuming 3 stores "g7" and returns true;
		// consuming 12 leaves the balance unchanged and returns false.
		boolean consumeSuccess;
		if (getGoldCount() >= consumeCount) {
			setGoldCount(getGoldCount() - consumeCount);
			consumeSuccess = true;
		} else {
			consumeSuccess = false;
		}
		return consumeSuccess;
	}

	/**
	 * 是否有足够的Gold
	 */
	public synchronized boolean isEnoughGold(int consumeCount) {
		boolean enough = false;
		// Only compares; nothing is deducted, so a later consumeGold still makes its own check.
		if (getGoldCount() >= consumeCount) {
			enough = true;
		} else {
			enough = false;
		}

		return enough;
	}

	/**
	 * 解锁一个Class的全部关卡
	 */
	public synchronized void unlockClassAllStage(int classIndex){
		// Does nothing unless the class's unlock flag is already stored, so unlockClassStatus has
		// to run first.
		boolean isOpen = ShareSettingUtil.getBooleanSetting(
				CLASS_UNLOCK_KEY + classIndex, false);
		if (isOpen) {
			for (int j = 1; j <= GameSystem.stageCount; j++) {
				String stageKey = classIndex + "_" + j;
				String temp = ShareSettingUtil
						.getStringSetting(STATE_DATA_ONE_KEYPRE
								+ stageKey);
				// Stages that already have a stored string are not touched; only stages with
				// nothing saved get a fresh entry with their word count.
				if (temp.equalsIgnoreCase("null")) {
					StageData stageData = new StageData();
					int mapAllCount = MapLoader.readWordCount(stageKey);
					stageData.setAllCount(mapAllCount);
					stageDatas.put(stageKey, stageData);
				} 
		
			}
			// Writes every entry in stageDatas, not only this class's stages.
			saveAllStages();
		}
	}
}
