/*
 * Tracks the splash, menu, game and loading scenes and switches the engine between them, recording
 * the current scene and its type. Startup begins at createSplashScene, which shows a splash only
 * when hasSplashScene is set and otherwise goes straight to createMenuScene. createGameScene and
 * loadMenuScene defer their resource work with a one-shot 0.1-second timer on the engine.
 * ResourcesManager also reads the two static flags to decide which atlases to unload.
 */
package com.pelsatix.hivn.princess.manager;

import com.pelsatix.hivn.princess.base.BaseScene;
import com.pelsatix.hivn.princess.scene.GameScene;
import com.pelsatix.hivn.princess.scene.LoadingScene;
import com.pelsatix.hivn.princess.scene.MainMenuScene;
import com.pelsatix.hivn.princess.scene.SplashScene;
import com.pelsatix.hivn.princess.utils.ProgressBar;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();
	
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private BaseScene currentScene;
	/**
	 * Read once when the single instance is built, so ResourcesManager.prepareManager must run
	 * before SceneManager is first used.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	
	public static boolean hasSplashScene = false;
	public static boolean hasMenuScene = true;
	
	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
	}
	
	//GETTER
	public static SceneManager getInstance() {
		return INSTANCE;
	}

	//SETTER
	public void setScene(BaseScene scene) {
		// The engine switch and the tracking fields change together; scene must be non-null
		// because its type is read here.
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}
	
	/**
	 * Passes the stored scene for the given type, so that scene must already have been created.
	 */
	public void setScene(SceneType sceneType) {
		switch(sceneType) {
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		default:
			break;
		}
	}
	
	public void  setGameScene() {
		ResourcesManager.getInstance().unloadMenuTextures();
		setScene(gameScene);
		ProgressBar.mProgress = 100f;
	}

	public void createMenuScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		if( hasMenuScene ) {
			ResourcesManager.getInstance().loadMenuResources();
			menuScene = new MainMenuScene();
			loadingScene = new LoadingScene();
			// The menu is shown first, so the splash is disposed only after the engine has
			// switched away from it.
			getInstance().setScene(menuScene);
			disposeSplashScene();
			pOnCreateSceneCallback.onCreateSceneFinished(menuScene);
		}
	}
	
	public void createMenuScene() {
		if( hasMenuScene ) {
			ResourcesManager.getInstance().loadMenuResources();
			menuScene = new MainMenuScene();
			loadingScene = new LoadingScene();
			getInstance().setScene(menuScene);
			disposeSplashScene();
		}
	}
	
	public void createSplashScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		if( hasSplashScene ) {
			ResourcesManager.getInstance().loadSplashScreen();
			splashScene = new SplashScene();
			// Only currentScene is set here; the engine receives the splash through the callback,
			// and currentSceneType keeps its initial SCENE_SPLASH.
			currentScene = splashScene;
			pOnCreateSceneCallback.onCreateSceneFinished(splashScene);		
		} else {
			createMenuScene(pOnCreateSceneCallback);
		}
	}

	public void createGameScene(final Engine mEngine, final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// The handler unregisters itself on its first firing, so loading runs once, on the
		// engine's update pass after this method has returned.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources();
				ResourcesManager.getInstance().unloadMenuTextures();
				menuScene.disposeScene();
				gameScene = new GameScene();
				setScene(gameScene);
			}
		}));
		// Runs before the timer fires, so it passes whatever gameScene held when the method was
		// called.
		pOnCreateSceneCallback.onCreateSceneFinished(gameScene);
	}
	
	private void disposeSplashScene(){	
		if(hasSplashScene){
			ResourcesManager.getInstance().unloadSplashScreen();
			splashScene.disposeScene();
			splashScene = null;
		}
	}

	public void loadGameScene(final Engine mEngine) {
		// Unlike createGameScene, this loads synchronously on the caller's thread.
		ResourcesManager.getInstance().loadGameResources();
		
		gameScene = new GameScene();
		setScene(gameScene);
	}
	
	public void loadMenuScene(final Engine mEngine) {	
		if( hasMenuScene ) {
			gameScene.disposeScene();
			ResourcesManager.getInstance().unloadGameTextures();
			// After 0.1 seconds, the existing menuScene is shown again with its textures reloaded;
			// it is not rebuilt.
			mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
			{
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					mEngine.unregisterUpdateHandler(pTimerHandler);
					ResourcesManager.getInstance().loadMenuTextures();
					setScene(menuScene);
				}
			}));
		}
	}
	
	//GET SCENE TYPE ENUM
	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene() {
		return currentScene;
	} 
}
