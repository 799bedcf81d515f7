/*
 * Checks two static flags of GameActivity after a normal start: billing setup is marked done, and
 * the consume-all switch stays off.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.GameTest;

import org.junit.Test;

public class BillingStartupTest extends GameTest {
	@Test
	public void billingIsSetUpAndNothingOwnedIsConsumed() {
		start();
		assertTrue(GameActivity.billingStartup);
		assertFalse(GameActivity.consumeAllItem);
	}
}
