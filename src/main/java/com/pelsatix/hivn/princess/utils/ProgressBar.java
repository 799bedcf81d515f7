package com.pelsatix.hivn.princess.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Loading bar: a dark frame with a green fill over mProgress per cent of its width. mProgress is
 * static, so every caller moves the same bar value.
 */
public class ProgressBar extends Entity {
	public static float mProgress = 0;
	private static final float BORDER = 2;
	private final float width;
	private final Rectangle fill;

	public ProgressBar(Camera camera, VertexBufferObjectManager vbom, float x, float y, float width, float height) {
		this.width = width;
		setPosition(x, y);
		Rectangle frame = new Rectangle(0, 0, width, height, vbom);
		frame.setColor(0.2f, 0.2f, 0.2f);
		attachChild(frame);
		fill = new Rectangle(BORDER, BORDER, 0, height - 2 * BORDER, vbom);
		fill.setColor(0.1f, 0.8f, 0.2f);
		attachChild(fill);
	}

	/**
	 * Sizes the fill to mProgress; 100 and above fill the whole bar.
	 */
	public void update() {
		fill.setWidth((width - 2 * BORDER) * Math.min(mProgress, 100f) / 100f);
	}

	public boolean isMax() {
		return mProgress >= 100f;
	}
}
