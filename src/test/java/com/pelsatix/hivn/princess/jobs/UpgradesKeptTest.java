/*
 * Checks that a level stored before start raises that slot's shown multiplier and leaves the
 * others alone.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class UpgradesKeptTest extends GameTest {
	@Test
	public void storedLevelsRaiseTheSlotMultipliers() {
		store("AMNOI", ZERO_BASE + 2); // ITEM0: slot 0 at level 2, x20 + 2 x 5
		start();
		VImage[] slots = field("btnInputs");
		assertEquals(" x30 ", ((Text) slots[0].getChildByTag(30)).getText().toString());
		// Slot 1 has no stored level and keeps its base x20.
		assertEquals(" x20 ", ((Text) slots[1].getChildByTag(30)).getText().toString());
	}
}
