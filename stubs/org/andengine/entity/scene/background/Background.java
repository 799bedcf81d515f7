// Stand-in for AndEngine: a scene's background colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * The colour is only stored here, while AndEngine clears the screen with it on each draw.
 */
public class Background {
	private final Color mColor;

	public Background(float pRed, float pGreen, float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	public Background(float pRed, float pGreen, float pBlue, float pAlpha) {
		mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}

	public Color getColor() {
		return mColor;
	}
}
