// Stand-in for AndEngine: a Text's alignment and wrapping.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Unlike AndEngine's TextOptions, this stub has no getters, wrap width or leading.
 */
public class TextOptions {
	private AutoWrap mAutoWrap = AutoWrap.NONE;
	private HorizontalAlign mHorizontalAlign;

	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	public void setAutoWrap(AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
	}

	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
