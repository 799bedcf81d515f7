package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.junit.Test;

public class SpinTest extends GameTest {
	@Test
	public void theLightStopsOnACellAndTheBetOnItsSlotTimesItsMultiplierIsWon() {
		start();
		VImage play = field("btnPlay");
		tap(play);
		assertEquals("Please place a bet", toast());

		VImage[] slots = field("btnInputs");
		for (VImage slot : slots) {
			tap(slot, 29, 40);
		}
		assertEquals(98011 - 8, shown("moneyBox"));
		idle(1.1); // the Play button's pressed tile clears after a second
		tap(play);
		idle(15);
		assertFalse(this.<Boolean>field("isPlaying"));

		// One gold on every slot: the win is the landing cell's multiplier, nothing on cells 9
		// and 21, which belong to no slot.
		int cell = field("lastRunIndex");
		int[] scoreBase = field("scoreBase");
		int win = cell == 9 || cell == 21 ? 0 : scoreBase[cell] / 3;
		assertEquals(win, shown("bonusBox"));
		assertEquals(win, Integer.parseInt(label("bigbox")));
		assertEquals(this.<Integer>field("activeItemIndex").intValue(), this.<VImage[]>field("btnItems")[cell].getCurrentTileIndex());
	}
}
