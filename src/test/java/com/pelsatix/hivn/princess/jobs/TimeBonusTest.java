/*
 * Stores a last time 47 minutes back, checks the clock offers +30, then that tapping it pays 30
 * into the balance and restarts the countdown at 15 mins.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import org.junit.Test;

public class TimeBonusTest extends GameTest {
	@Test
	public void fortySevenMinutesGiveThreePeriodsThatTheClockCountsIn() {
		// TIME_LAST, raw: network time plus ZERO_BASE.
		Utils.writeDataLong(beforeStart(), "ZMBEI", System.currentTimeMillis() - 47 * 60000 + ZERO_BASE);
		start();
		VImage clock = field("btnClock");
		assertEquals("+30", label("btnClock"));
		assertEquals(11, clock.getCurrentTileIndex());

		tap(clock);
		idle(1);
		// 98011 plus the 30 claimed.
		assertEquals(98041, shown("moneyBox"));
		assertEquals("15 mins", label("btnClock"));
		// Tile 11 shows while +30 waits to be claimed, tile 10 while the clock counts down.
		assertEquals(10, clock.getCurrentTileIndex());
	}
}
