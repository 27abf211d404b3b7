/*
 * Shows the clue for the horizontal word (red, above) and the vertical word (green, below) over a
 * tip background. Both labels start hidden; setTip shows them with new text and a font size fitted
 * to the text length, and setDefault hides them again.
 */
package com.jalvenia.guessTheWords2.sprite;

import com.jalvenia.guessTheWords2.core.GameSystem;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

public class TipBlock extends Node {
	Sprite background = Sprite.make(GameSystem.tex_tip_back);
	Label verticalTip;
	Label horizontalTip;

	public TipBlock() {
		background.setPosition(0, 0);
		addChild(background);

		verticalTip = Label.make("竖:", GameSystem.TipFontSize, 1);
		verticalTip.setColor(WYColor3B.make(0, 180, 0));
		verticalTip.setPosition(20f, -34.25f);
		verticalTip.setLineWidth(400f);
		addChild(verticalTip);

		horizontalTip = Label.make("横:", GameSystem.TipFontSize, 1);
		horizontalTip.setColor(WYColor3B.make(255, 0, 0));
		horizontalTip.setPosition(20f, 34.25f);
		horizontalTip.setLineWidth(400f);
		addChild(horizontalTip);

		verticalTip.setVisible(false);
		horizontalTip.setVisible(false);
	}

	public void setDefault() {
		verticalTip.setVisible(false);
		horizontalTip.setVisible(false);
	}

	public void setTip(String hTip, String vTip) {
		// Sizes are reset to the default first, so a size from an earlier long or short tip does
		// not carry over; hTip and vTip must be non-null, because length() is called on each.
		verticalTip.setFontSize(GameSystem.TipFontSize);
		verticalTip.setVisible(true);
		horizontalTip.setFontSize(GameSystem.TipFontSize);
		horizontalTip.setVisible(true);

		// Over 34 chars drops to 21, under 13 grows to 27, and 13 to 34 keeps TipFontSize; e.g. a
		// 40-char tip is drawn at 21.
		if (hTip.length() > 34)
			horizontalTip.setFontSize(21f);
		else if (hTip.length() < 13)
			horizontalTip.setFontSize(27f);
		if (vTip.length() > 34)
			verticalTip.setFontSize(21f);
		else if (vTip.length() < 13)
			verticalTip.setFontSize(27f);

		// Both branches show the given text, so an empty tip leaves its label visible but blank.
		if (!hTip.equals(""))
			horizontalTip.setText(hTip);
		else
			horizontalTip.setText("");
		if (!vTip.equals(""))
			verticalTip.setText(vTip);
		else
			verticalTip.setText("");
	}
}
