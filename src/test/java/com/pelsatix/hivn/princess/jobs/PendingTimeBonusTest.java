/*
 * Checks that a time bonus stored but unclaimed is added to the bonus earned since the stored last
 * time, written back, and paid into the balance when the clock is tapped, which zeroes the stored
 * value.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import org.junit.Test;

public class PendingTimeBonusTest extends GameTest {
	@Test
	public void anUnclaimedBonusIsKeptAcrossARestartUntilTheClockCountsItIn() {
		// TIME_BONUS (ZTBIO) left at 50 by the last run; TIME_LAST (ZMBEI) 47 minutes back.
		Utils.writeDataLong(beforeStart(), "ZTBIO", ZERO_BASE + 50);
		Utils.writeDataLong(beforeStart(), "ZMBEI", System.currentTimeMillis() - 47 * 60000 + ZERO_BASE);
		start();
		// The 50 stored plus the 30 that 47 minutes give, as in TimeBonusTest, makes 80.
		assertEquals("+80", label("btnClock"));
		assertEquals(ZERO_BASE + 80, Utils.readDataLong(activity, "ZTBIO", 0));

		tap((VImage) field("btnClock"));
		idle(1);
		// 98011, the balance a plain start shows, plus the 80 claimed.
		assertEquals(98091, shown("moneyBox"));
		assertEquals(ZERO_BASE, Utils.readDataLong(activity, "ZTBIO", 0));
	}
}
