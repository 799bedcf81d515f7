// Stand-in for AndEngine: the visible rectangle of the scene, with the HUD drawn over it.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private float mXMin;
	private float mYMin;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMax() {
		return mXMin + mWidth;
	}

	public float getYMax() {
		return mYMin + mHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	/**
	 * The HUD is only stored here: AndEngine's camera also updates and draws its HUD each frame,
	 * and nothing here does either.
	 */
	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
