// Stand-in for AndEngine: reports a down then up that strayed no more than a few px as a click.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final float MAXIMUM_DISTANCE = 10;

	private final IClickDetectorListener mClickDetectorListener;
	private int mPointerID = -1;
	private float mDownX;
	private float mDownY;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public void onTouchEvent(TouchEvent pTouchEvent) {
		int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mPointerID = pointerID;
			mDownX = pTouchEvent.getX();
			mDownY = pTouchEvent.getY();
		} else if (pointerID == mPointerID) {
			// AndEngine's ClickDetector judges a click by how long the press lasted; this stub
			// judges it only by distance, up to 10 px on each axis, with no time limit.
			boolean near = Math.abs(pTouchEvent.getX() - mDownX) <= MAXIMUM_DISTANCE
					&& Math.abs(pTouchEvent.getY() - mDownY) <= MAXIMUM_DISTANCE;
			if (!near || pTouchEvent.isActionCancel()) {
				mPointerID = -1;
			} else if (pTouchEvent.isActionUp()) {
				mPointerID = -1;
				mClickDetectorListener.onClick(this, pointerID, pTouchEvent.getX(), pTouchEvent.getY());
			}
		}
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
