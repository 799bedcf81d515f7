/*
 * Checks red-or-black on a bonus of 100. The bonus either doubles to 200 or drops to 0, and the
 * score is unchanged. The red button shows tile 2, then returns to tile 0 within 2.5 s.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.junit.Test;

public class GambleTest extends GameTest {
	@Test
	public void redOrBlackDoublesTheBonusOrLosesIt() {
		store("QBDHI", ZERO_BASE + 100); // MY_BONUS
		start();
		VImage red = field("btnRed");
		tap(red);
		int bonus = shown("bonusBox");
		assertTrue("bonus " + bonus, bonus == 200 || bonus == 0);
		assertEquals(2, red.getCurrentTileIndex());
		idle(2.5);
		assertEquals(0, red.getCurrentTileIndex());
		assertEquals(98011, shown("moneyBox"));
	}
}
