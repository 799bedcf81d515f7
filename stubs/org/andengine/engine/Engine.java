// Stand-in for AndEngine: runs the frames on the main looper and hands touches to the current scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final long mFrameMillis;
	/**
	 * Frames are posted to this main-looper handler, so updates run on the UI thread, unlike
	 * AndEngine, which runs them on its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onTick;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onTick() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		if (mRunning) {
			mHandler.postDelayed(mFrame, mFrameMillis);
		}
	}

	// Maps the view's pixels onto the camera (x * cameraWidth / viewWidth, likewise y) and hands
	// the event, taken from the pool and given back after, to the current scene.
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (!mRunning || mScene == null) {
			return false;
		}
		int index = pMotionEvent.getActionIndex();
		Camera camera = getCamera();
		// Touches are scaled here and handed straight to the scene, unlike AndEngine, which passes
		// them through a touch controller and has the camera convert surface to scene coordinates.
		TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(index) * camera.getWidth() / pView.getWidth(),
				pMotionEvent.getY(index) * camera.getHeight() / pView.getHeight(), toTouchAction(pMotionEvent.getActionMasked()),
				pMotionEvent.getPointerId(index));
		mScene.onSceneTouchEvent(touchEvent);
		TouchEvent.recycle(touchEvent);
		return true;
	}

	private static int toTouchAction(int pMotionAction) {
		switch (pMotionAction) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			return TouchEvent.ACTION_DOWN;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			return TouchEvent.ACTION_UP;
		case MotionEvent.ACTION_MOVE:
			return TouchEvent.ACTION_MOVE;
		default:
			return TouchEvent.ACTION_CANCEL;
		}
	}
}
