package com.pelsatix.hivn.princess;

import com.pelsatix.hivn.princess.manager.SceneManager;

import org.junit.Test;

/** The start (README): launches the game and prints what it shows. Not part of the test run. */
public class GameStart extends GameTest {
	@Test
	public void printWhatTheGameShows() {
		start();
		idle(3);
		System.out.println(SceneManager.getInstance().getCurrentSceneType() + " score " + label("moneyBox") + " bonus " + label("bonusBox"));
	}
}
