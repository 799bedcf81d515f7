/*
 * Launches the game and checks that the menu scene with its progress bar comes first and the game
 * scene follows, showing the default balance and the stored bonus without its ZERO_BASE offset.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.manager.SceneManager;
import com.pelsatix.hivn.princess.utils.ProgressBar;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void menuWithProgressBarThenTheBoardWithScoreAndStoredBonus() {
		store("QBDHI", ZERO_BASE + 250); // MY_BONUS
		launch();
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
		idle(0.3);
		// After 0.3 seconds the bar has moved past 5 while the menu is still up.
		assertTrue(ProgressBar.mProgress > 5);
		idle(0.3);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
		assertEquals(98011, shown("moneyBox"));
		assertEquals(250, shown("bonusBox"));
	}
}
