/*
 * Stores a score offset by ZERO_BASE and checks that start shows it without the offset, as 123456,
 * in the money box.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;

import org.junit.Test;

public class SavedScoreTest extends GameTest {
	@Test
	public void aStartShowsTheScoreSavedBefore() {
		store("MNSIO", ZERO_BASE + 123456); // MY_SCORE
		start();
		assertEquals(123456, shown("moneyBox"));
	}
}
