/*
 * Bets on two slots, then checks that reset sets every slot's text back to 000 and returns both
 * bets to the balance.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class ResetTest extends GameTest {
	@Test
	public void resetClearsEverySlotAndRefundsTheRound() {
		start();
		VImage[] slots = field("btnInputs");
		tap(slots[0], 29, 40);
		tap(slots[5], 29, 40);
		// The two taps took 2 from 98011.
		assertEquals(98009, shown("moneyBox"));

		tap((VImage) field("btnReset"));
		for (Text slotText : this.<Text[]>field("imgText")) {
			assertEquals("000", slotText.getText().toString());
		}
		// Both golds come back: 98009 plus 2.
		assertEquals(98011, shown("moneyBox"));
	}
}
