/*
 * Checks that a minute away earns no time bonus: the clock shows +0, and tapping it adds nothing
 * to the score and leaves it on tile 10.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import org.junit.Test;

public class NoTimeBonusTest extends GameTest {
	@Test
	public void aMinuteGivesNoPeriodAndTheClockAddsNothing() {
		// One minute is less than a single 15-minute period.
		Utils.writeDataLong(beforeStart(), "ZMBEI", System.currentTimeMillis() - 60000 + ZERO_BASE);
		start();
		VImage clock = field("btnClock");
		assertEquals("+0", label("btnClock"));

		tap(clock);
		idle(1);
		assertEquals(98011, shown("moneyBox"));
		assertEquals(10, clock.getCurrentTileIndex());
	}
}
