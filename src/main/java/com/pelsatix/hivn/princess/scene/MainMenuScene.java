/*
 * Builds the main menu: a background sprite, a Play button in a child menu scene, and a progress
 * bar that a repeating 0.025-second timer keeps filling. Creating the scene starts the same flow a
 * Play click would: progress jumps to 5, and half a second later the login step sets
 * GameScene.fbLoginSuccess, pushes progress to 10 and then 30, and asks SceneManager to load the
 * game scene. The static ProgressBar.mProgress is the shared state: each step writes it and the
 * timer advances it. Once the bar reports max, the timer starts billing setup through
 * GameActivity.
 */
package com.pelsatix.hivn.princess.scene;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.base.BaseScene;
import com.pelsatix.hivn.princess.manager.SceneManager;
import com.pelsatix.hivn.princess.utils.MessageHelper;
import com.pelsatix.hivn.princess.utils.ProgressBar;
import com.pelsatix.hivn.princess.utils.VDialog;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	
	private MenuScene menuChildScene;
	private final int MENU_PLAY = 0;
	private final int MENU_OPTIONS = 1;
	/**
	 * Guards Play against repeated clicks; createScene sets it to true and nothing in this class
	 * sets it back, so later Play clicks return false.
	 */
	private boolean isClicking = false;
	private ProgressBar progressBar;
    public static boolean hasPublishActions = false;
	@Override
	public void createScene() 
	{
		// At zero the filling timer stays idle, since it only advances a positive progress value.
		ProgressBar.mProgress = 0.0f;
		createBackground();
        createMenuChildScene();
        // Marks the automatic start as under way, so a Play click during it cannot start a second
        // load.
        isClicking = true;
        ProgressBar.mProgress = 5.0f;
        progressBar.update(); 
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				unregisterUpdateHandler(pTimerHandler);
				LoginFacebook();
			}
		}));	
	}
	
	@Override
	public void onBackKeyPressed() 
	{
		// Ends the whole process instead of going back to an earlier scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() 
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{

	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		switch(pMenuItem.getID()) 
		{
            case MENU_PLAY:
            	if (isClicking) 
            	{
            		return false;
				}
            	isClicking = true;
            	ProgressBar.mProgress = 5.0f;
            	progressBar.update();         
            	registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
        		{
        			public void onTimePassed(final TimerHandler pTimerHandler)
        			{
        				unregisterUpdateHandler(pTimerHandler);
        				LoginFacebook();
        			}
        		}));	
                return true;
            // No options item is added to the menu, so this case only answers a click carrying
            // that ID.
            case MENU_OPTIONS:
            	return true;
            default:
                return false;
		}
	}

	 
	private void LoginFacebook() 
    {
    	progressBar.setVisible(true);
    	ProgressBar.mProgress = 10.0f;
    	progressBar.update();
    	GameScene.fbLoginSuccess = true;          
        playGame();
    }
    
    private void playGame()
    {
    	ProgressBar.mProgress = 30.0f;
    	try 
    	{
			SceneManager.getInstance().loadGameScene(engine);
		}
    	catch (Exception e) 
		{
			SceneManager.getInstance().loadGameScene(engine);
		}
    }
	
	private void createBackground() 
	{
		setBackground(new Background(100.0f, 100.0f,100.0f));
		// Dithering is turned on before each draw of this sprite, which softens colour banding in
		// the image.
		Sprite menuBackground = new Sprite(40, 100, resourcesManager.menu_background_region, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) 
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(menuBackground);
	}

	private void createMenuChildScene() 
	{
		menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);
        IMenuItem PlayMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region, vbom), 1.0f, 1.0f);
        // Centres the item on a 480-wide layout; a 200-wide item lands at x = 140.
        PlayMenuItem.setPosition((480 - PlayMenuItem.getWidth())/2, 370);
        menuChildScene.addMenuItem(PlayMenuItem);
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);
        menuChildScene.setOnMenuItemClickListener(this);
        setChildScene(menuChildScene);
        progressBar = new ProgressBar(camera, vbom, 40, 500, 400, 30);
        registerUpdateHandler(new TimerHandler(0.025f, new ITimerCallback()
		{
			// Per-tick step: it stays at 0.5 below 30, then grows by 0.089 each tick until 100, so
			// from 30 the bar speeds up with steps of 0.589, 0.678, 0.767 and so on.
			float giaToc = 0.4f;
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// While the bar reports max, billing preparation runs on every tick, and the
				// GameActivity flags decide which call it makes.
				if (progressBar.isMax()) 
				{
					preparingBilling();
				}
				// Filling goes on while the bar is short of max or login has not succeeded; at 100
				// or above the step stops growing but is still added.
				if (!progressBar.isMax() || !GameScene.fbLoginSuccess) 
				{
					if (ProgressBar.mProgress > 0)
					{
						if (ProgressBar.mProgress < 30) 
							giaToc = 0.5f;
						else 
							if (ProgressBar.mProgress < 100)
								giaToc += 0.089f;
						ProgressBar.mProgress = ProgressBar.mProgress + giaToc; 
						progressBar.update();
					}
				}
				// Resetting makes this one-shot TimerHandler fire again, so it runs as a loop of
				// about 40 ticks a second.
				pTimerHandler.reset();
			}
		}));        
        attachChild(progressBar); 
        menuChildScene.setVisible(true);
	}
	
	private void preparingBilling() 
	{	
		try 
		{			
			// Starts billing first and only consumes owned items once billing has started; any
			// exception is swallowed so the timer keeps running.
			if (!GameActivity.billingStartup) 
			{
				((GameActivity)activity).startupBilling();
			}
			else
			{
				if (!GameActivity.consumeAllItem) 
				{
					((GameActivity)activity).consumeAllItems();
				}
			}
		}
		catch (Exception e) 
		{			
		}
	}
	
	private void alertNoInternet()
	 {
		 // Button 2 ends the process, while button 1 and cancel do nothing here.
		 VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() 
		 {
			 
    		@Override
    		public void onClickButton1() 
    		{
    		}

    		@Override
    		public void onClickButton2()
    		{
    			System.exit(0);
    		}

    		@Override
    		public void onCancelDialog() 
    		{
    		}
    	};                    
    	VDialog.getInstance().show(mListener, MessageHelper.getTitleNetworkError(), MessageHelper.getMessageNetworkError(), null, MessageHelper.getButtonOK());
		 
	 }
}
