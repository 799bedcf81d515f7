/*
 * Checks that a slot's lower part undoes its bets. Two taps at the top bet 2, and a tap at point
 * 29,105 of its frame sets it back to 000 and returns both golds.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class ClearSlotTest extends GameTest {
	@Test
	public void theLowerPartClearsTheSlotAndRefundsItsBet() {
		start();
		VImage slot = this.<VImage[]>field("btnInputs")[2];
		Text slotText = this.<Text[]>field("imgText")[2];
		tap(slot, 29, 40);
		tap(slot, 29, 40);
		assertEquals("002", slotText.getText().toString());
		assertEquals(98009, shown("moneyBox"));

		tap(slot, 29, 105);
		assertEquals("000", slotText.getText().toString());
		assertEquals(98011, shown("moneyBox"));
	}
}
