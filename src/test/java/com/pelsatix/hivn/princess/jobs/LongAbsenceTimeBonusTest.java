/*
 * Checks the time bonus after thirty days away: the clock offers +400, and the stored time under
 * ZMBEI moves on by whole 15-minute periods.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.utils.Utils;

import org.junit.Test;

public class LongAbsenceTimeBonusTest extends GameTest {
	@Test
	public void thirtyDaysAwayCapTheClockAndMoveTheLastTimeOnByEveryPeriod() {
		// 30 days hold 30 × 24 × 4 = 2880 periods of 15 minutes, all of which the stored time
		// moves past.
		long lastTime = System.currentTimeMillis() - 30L * 24 * 3600000 + ZERO_BASE;
		Utils.writeDataLong(beforeStart(), "ZMBEI", lastTime);
		start();
		assertEquals("+400", label("btnClock"));
		assertEquals(lastTime + 2880L * 15 * 60000, Utils.readDataLong(activity, "ZMBEI", 0));
	}
}
