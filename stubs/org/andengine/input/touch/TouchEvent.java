// Stand-in for AndEngine: a touch in camera coordinates; events are pooled, and obtain() hands back the one recycled last.
package org.andengine.input.touch;

import android.view.MotionEvent;

import java.util.ArrayDeque;
import java.util.Deque;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private static final Deque<TouchEvent> POOL = new ArrayDeque<>();

	private float mX;
	private float mY;
	private int mAction;
	private int mPointerID;

	/**
	 * Keeps no MotionEvent, which AndEngine's obtain also takes and its getMotionEvent returns.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID) {
		TouchEvent touchEvent = POOL.isEmpty() ? new TouchEvent() : POOL.pop();
		touchEvent.mX = pX;
		touchEvent.mY = pY;
		touchEvent.mAction = pAction;
		touchEvent.mPointerID = pPointerID;
		return touchEvent;
	}

	public static void recycle(TouchEvent pTouchEvent) {
		POOL.push(pTouchEvent);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == ACTION_CANCEL;
	}
}
