/*
 * Builds one row of the stage list as a node: an unlocked and a locked background, the stage
 * number, a go button, a done/total count, a minutes'seconds time, a StarRate and a score. The
 * constructor places every child at fixed offsets and then calls refreshStageInfo, which reads
 * this stage's saved StageData from StageManager; calling it again redraws the row after progress
 * changes. setLockStatus switches between the locked look and the full row, and tapping the button
 * opens this stage in the shared GameScene.
 */
package com.jalvenia.guessTheWords2.sprite;

import com.jalvenia.guessTheWords2.R;
import com.jalvenia.guessTheWords2.core.GameSystem;
import com.jalvenia.guessTheWords2.core.StageManager;
import com.jalvenia.guessTheWords2.entity.StageData;
import com.jalvenia.guessTheWords2.layer.GameLayer;
import com.jalvenia.guessTheWords2.scene.GameScene;
import com.jalvenia.guessTheWords2.util.ADHelper;
import com.jalvenia.guessTheWords2.util.AudioHelper;
import com.jalvenia.guessTheWords2.util.GameUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

import java.text.DecimalFormat;

public class StageBlock extends Node {
	static DecimalFormat secondFormat = new DecimalFormat("00");
	/**
	 * Starts hidden; only setLockStatus(true) shows it.
	 */
	Sprite background_locked = Sprite.make(GameSystem.tex_stage_block_locked);
	Sprite background;
	AtlasLabel stageLabel;
	int stageIndex;
	Button button;
	Label complateInfo;
	Label useTime;
	StarRate rate;
	Label score;

	public StageBlock(int index) {
		background_locked.setAnchorX(0);
		background_locked.setPosition(0, 0);
		background_locked.setVisible(false);
		addChild(background_locked);

		background = Sprite.make(GameSystem.tex_stage_block);
		background.setAnchorX(0);
		background.setPosition(0, 0);
		addChild(background);

		// The stage number stays visible in both lock states, since setLockStatus never hides it.
		stageLabel = AtlasLabel.make(index + "", GameSystem.tex_numbers_48,
				GameSystem.charMap);
		stageLabel.setAnchorX(0.5f);
		stageLabel.setPosition(45f, 3f);
		stageLabel.setColor(WYColor3B.make(255, 255, 255));
		stageLabel.setScaleX(0.8f);
		addChild(stageLabel);

		this.stageIndex = index;
		// Binds the button to this object's onClick method by name, so renaming that method breaks
		// the tap.
		button = Button.make(R.drawable.button_go_normal,
				R.drawable.button_go_pressed, this, "onClick");
		button.setPosition(371f, 3f);
		addChild(button);

		complateInfo = Label.make("0/24", 20f);
		complateInfo.setColor(WYColor3B.make(255, 255, 255));
		complateInfo.setPosition(178f, -18f);
		addChild(complateInfo);

		useTime = Label.make("0'00", 20f);
		useTime.setColor(WYColor3B.make(255, 255, 255));
		useTime.setAnchorX(0);
		useTime.setPosition(276f, -18f);
		addChild(useTime);

		rate = new StarRate();
		rate.setPosition(145f, 23f);
		addChild(rate);

		score = Label.make("0", 23f, 1);
		score.setColor(WYColor3B.make(200, 150, 28));
		score.setAnchorX(0);
		score.setPosition(215f, 22f);
		addChild(score);

		refreshStageInfo();
	}

	public void onClick() {
		AudioHelper.clickButton();
		GameUtil.switchSceneFlipX(GameScene.getInstance());
		// Passes this row's own index, so the game opens the stage the row shows.
		GameLayer.instance.startGame(stageIndex);
		ADHelper.showAd();
	}

	public void refreshStageInfo() {
		// Keys have the form lastClass_index, e.g. class 2 and index 5 give "2_5"; with no
		// StageData for the key nothing changes, so the row keeps its earlier text and stars (at
		// first "0/24", "0'00", "0" and two of three stars).
		String stageKey = StageManager.instance.getLastClass() + "_"
				+ stageIndex;
		StageData sd = StageManager.instance.getStageDatas().get(stageKey);
		if (sd != null) {
			// Float division gives the fraction done, e.g. 10 of 24 is about 0.42, which StarRate
			// shows as two stars.
			rate.setRate((float) sd.getComplateCount() / sd.getAllCount());
			complateInfo.setText(sd.getComplateCount() + "/" + sd.getAllCount());
			score.setText(sd.getScore() + "");
			useTime.setText(getUseTimeStr(sd.getTotalSeconds()));
		}
	}

	private String getUseTimeStr(long totalSeconds) {
		// Whole minutes, an apostrophe, then seconds padded to two digits: 125 seconds gives 2'05.
		return totalSeconds / 60 + "'" + secondFormat.format(totalSeconds % 60);
	}

	public void setLockStatus(boolean lock) {
		if (lock) {
			background.setVisible(false);
			button.setVisible(false);
			background_locked.setVisible(true);
			rate.setVisible(false);
			complateInfo.setVisible(false);
			useTime.setVisible(false);
			score.setVisible(false);
		} else {
			background.setVisible(true);
			button.setVisible(true);
			background_locked.setVisible(false);
			rate.setVisible(true);
			complateInfo.setVisible(true);
			useTime.setVisible(true);
			score.setVisible(true);
		}
	}
}
