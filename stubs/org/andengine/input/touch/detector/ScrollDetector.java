// Stand-in for AndEngine: reports a drag of more than a few px as scroll started, scrolls by the distance since the last report, and finished.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	/**
	 * The trigger distance is fixed at 10 px here, while AndEngine's ScrollDetector lets a caller
	 * choose it.
	 */
	private static final float TRIGGER_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = -1;
	private boolean mTriggering;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public void onTouchEvent(TouchEvent pTouchEvent) {
		int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mPointerID = pointerID;
			mTriggering = false;
			mLastX = pTouchEvent.getX();
			mLastY = pTouchEvent.getY();
			return;
		}
		if (pointerID != mPointerID) {
			return;
		}
		float distanceX = pTouchEvent.getX() - mLastX;
		float distanceY = pTouchEvent.getY() - mLastY;
		if (pTouchEvent.isActionMove()) {
			if (!mTriggering && (Math.abs(distanceX) > TRIGGER_DISTANCE || Math.abs(distanceY) > TRIGGER_DISTANCE)) {
				mTriggering = true;
				mScrollDetectorListener.onScrollStarted(this, pointerID, 0, 0);
			}
			if (mTriggering) {
				mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				mLastX = pTouchEvent.getX();
				mLastY = pTouchEvent.getY();
			}
		} else {
			if (mTriggering) {
				mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
			mPointerID = -1;
		}
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
