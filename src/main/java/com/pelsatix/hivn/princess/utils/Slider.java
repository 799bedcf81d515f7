package com.pelsatix.hivn.princess.utils;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A track with a thumb that a drag moves along it. The thumb's place gives a value from 0 at the
 * left end to 100 at the right end. The value label exists only when a font is given.
 */
public class Slider extends Entity {

	public interface OnSliderValueChangeListener {
		void onSliderValueChanged(float value);
	}

	private final Sprite thumb;
	private final float maxX;
	private Text valueText;
	private float oldValue = 0;
	private float newValue = 0;
	private OnSliderValueChangeListener listener;

	public Slider(ITiledTextureRegion trackRegion, ITiledTextureRegion thumbRegion, Font font, VertexBufferObjectManager vbom) {
		Sprite track = new Sprite(0, 0, trackRegion, vbom);
		attachChild(track);
		maxX = track.getWidth() - thumbRegion.getWidth();
		thumb = new Sprite(0, (track.getHeight() - thumbRegion.getHeight()) / 2f, thumbRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
					// The thumb's centre follows the finger, kept on the track.
					moveThumb(getX() + pTouchAreaLocalX - getWidth() / 2f);
				}
				return true;
			}
		};
		attachChild(thumb);
		if (font != null) {
			valueText = new Text(track.getWidth() + 10, 0, font, "0", vbom);
			attachChild(valueText);
		}
	}

	private void moveThumb(float x) {
		thumb.setX(Math.max(0, Math.min(maxX, x)));
		oldValue = newValue;
		newValue = thumb.getX() * 100f / maxX;
		if (listener != null) {
			listener.onSliderValueChanged(newValue);
		}
	}

	public Sprite getThumb() {
		return thumb;
	}

	public float getOldValue() {
		return oldValue;
	}

	public float getNewValue() {
		return newValue;
	}

	public void setOnSliderValueChangeListener(OnSliderValueChangeListener listener) {
		this.listener = listener;
	}

	public void setText(int value) {
		if (valueText != null) {
			valueText.setText("" + value);
		}
	}

	public void reset() {
		thumb.setX(0);
		oldValue = 0;
		newValue = 0;
		setText(0);
	}
}
