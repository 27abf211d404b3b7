/*
 * Draws a three-star rating as one node, with the stars 35 units apart around its origin; it shows
 * two full and one empty until setRate picks the textures.
 */
package com.jalvenia.guessTheWords2.sprite;

import com.jalvenia.guessTheWords2.core.GameSystem;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

public class StarRate extends Node {
	Sprite star1 = Sprite.make(GameSystem.tex_star_full);
	Sprite star2;
	Sprite star3;

	public StarRate() {
		star1.setPosition(-35f, 0f);
		addChild(star1);

		star2 = Sprite.make(GameSystem.tex_star_full);
		star2.setPosition(0f, 0f);
		addChild(star2);

		star3 = Sprite.make(GameSystem.tex_star_empty);
		star3.setPosition(35f, 0f);
		addChild(star3);
	}

	public void setRate(float rate) {
		// Thresholds are checked in order: below 0.1 gives no stars, below 0.4 one, below 0.8 two,
		// otherwise three, so exactly 0.8 already gives all three.
		if (rate < 0.1F) {
			star1.setTexture(GameSystem.tex_star_empty);
			star2.setTexture(GameSystem.tex_star_empty);
			star3.setTexture(GameSystem.tex_star_empty);
		} else if (rate < 0.4F) {
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_empty);
			star3.setTexture(GameSystem.tex_star_empty);
		} else if (rate < 0.8F) {
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_full);
			star3.setTexture(GameSystem.tex_star_empty);
		} else {
			star1.setTexture(GameSystem.tex_star_full);
			star2.setTexture(GameSystem.tex_star_full);
			star3.setTexture(GameSystem.tex_star_full);
		}
	}
}
