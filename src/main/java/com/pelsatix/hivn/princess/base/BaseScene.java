/*
 * Base class for the game's scenes. The constructor copies the shared engine, activity, buffer
 * manager and camera from the ResourcesManager singleton, then calls createScene. ResourcesManager
 * must therefore be prepared before any scene is constructed. The back-key handler is called from
 * GameActivity.onKeyDown.
 */
package com.pelsatix.hivn.princess.base;

import android.app.Activity;

import com.pelsatix.hivn.princess.manager.ResourcesManager;
import com.pelsatix.hivn.princess.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// createScene runs inside this superclass constructor, before the subclass's field
		// initializers and constructor body have run.
		this.createScene();
	}

	// ===========================================================
	// Abstract Methods
	// ===========================================================
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene();

}
