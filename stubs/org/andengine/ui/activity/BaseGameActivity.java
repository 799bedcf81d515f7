// Stand-in for AndEngine: an activity that makes its engine on create, creates the game on the first resume, and runs the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		setContentView(new RenderSurfaceView(this, mEngine));
	}

	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Here the game is created on the first resume, while AndEngine's activity creates it once
		// its render surface is ready.
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	// Each step starts when the game reports the one before as finished.
	private void onCreateGame() {
		// This populate callback does nothing, while AndEngine's calls onGameCreated.
		OnPopulateSceneCallback onPopulateSceneCallback = () -> {
		};
		OnCreateSceneCallback onCreateSceneCallback = pScene -> {
			if (pScene != null) {
				mEngine.setScene(pScene);
			}
			try {
				onPopulateScene(pScene, onPopulateSceneCallback);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		};
		OnCreateResourcesCallback onCreateResourcesCallback = () -> {
			try {
				onCreateScene(onCreateSceneCallback);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		};
		try {
			onCreateResources(onCreateResourcesCallback);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}
}
