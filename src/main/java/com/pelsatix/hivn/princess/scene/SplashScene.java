/*
 * Splash scene that only paints a black background; back presses and disposal do nothing, and it
 * reports itself to the scene manager as SCENE_SPLASH.
 */
package com.pelsatix.hivn.princess.scene;

import com.pelsatix.hivn.princess.base.BaseScene;
import com.pelsatix.hivn.princess.manager.SceneManager;

import org.andengine.entity.scene.background.Background;

/**
 * Plain splash: a black screen shown until SceneManager builds the menu.
 */
public class SplashScene extends BaseScene
{
	@Override
	public void createScene()
	{
		// Background takes red, green and blue, each 0 here, which gives black.
		setBackground(new Background(0, 0, 0));
	}

	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
	}
}
