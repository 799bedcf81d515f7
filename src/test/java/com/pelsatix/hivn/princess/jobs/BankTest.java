/*
 * Checks the two bank buttons: one moves half of the stored bonus into the score, and the other
 * moves the rest.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.junit.Test;

public class BankTest extends GameTest {
	@Test
	public void halfThenAllOfTheBonusIsCountedIntoTheScore() {
		store("QBDHI", ZERO_BASE + 251); // MY_BONUS
		start();
		tap((VImage) field("btnTransferONE"));
		idle(1);
		// Half of 251, rounded down, is 125, which goes to the score; 126 stays in the bonus.
		assertEquals(126, shown("bonusBox"));
		assertEquals(98011 + 125, shown("moneyBox"));

		tap((VImage) field("btnTransferALL"));
		idle(1);
		assertEquals(0, shown("bonusBox"));
		assertEquals(98011 + 251, shown("moneyBox"));
	}
}
