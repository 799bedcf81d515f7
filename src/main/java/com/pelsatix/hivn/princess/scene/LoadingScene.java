package com.pelsatix.hivn.princess.scene;

import com.pelsatix.hivn.princess.base.BaseScene;
import com.pelsatix.hivn.princess.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;

/**
 * Loading scene: a "Loading" label with animated dots, over a background that fades in while its
 * red and blue drop.
 */
public class LoadingScene extends BaseScene
{
	@Override
	public void createScene() 
	{
		Text loadingText = new Text(145, 400, resourcesManager.font, "    Loading", vbom);
		attachChild(loadingText);
		
		// Fires every 0.4 s and re-arms with reset(). Red starts at 255 and drops by one per tick,
		// so the handler unregisters after 255 ticks (about 102 s).
		registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback()
		{
			float alpha = 0;
			float red = 255;
			float green = 255;
			float blue = 255;
			String text = "Loading";
			
			public void onTimePassed(final TimerHandler pTimerHandler)
			{				
				alpha += 0.02f;
				setBackground(new Background( red-- / 255f, green / 255f, blue-- / 255f, alpha));
				text += ".";
				// Shows at most three dots. A fourth resets the label to "Loading".
				if (text.contains("....")) text = "Loading";  
				loadingText.setText(text);
				if (red == 0)
					unregisterUpdateHandler(pTimerHandler);
				pTimerHandler.reset();
			}
		}));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}

}
