/*
 * Checks betting on a slot's upper part. A tap adds one gold, and a hold keeps adding up to 999
 * with a toast. With an empty score, a bet is refused with another toast.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class BetTest extends GameTest {
	@Test
	public void aPressBetsOneAndAHoldRepeatsUpToTheMaximum() {
		start();
		VImage slot = this.<VImage[]>field("btnInputs")[0];
		Text slotText = this.<Text[]>field("imgText")[0];
		// Point 29,40 of the slot's own frame lies in its upper, betting part.
		float[] upper = slot.convertLocalToSceneCoordinates(29, 40);

		tap(upper[0], upper[1]);
		assertEquals("001", slotText.getText().toString());
		assertEquals(98010, shown("moneyBox"));

		touch(MotionEvent.ACTION_DOWN, upper[0], upper[1]);
		// 25 s of holding is long enough for the repeat to climb to the 999 cap.
		idle(25);
		touch(MotionEvent.ACTION_UP, upper[0], upper[1]);
		idle(0.1);
		assertEquals("999", slotText.getText().toString());
		// The 999 includes the single gold of the earlier tap, all taken from the starting 98011.
		assertEquals(98011 - 999, shown("moneyBox"));
		assertEquals("Maximum to bet", toast());

		// No player input empties the score; a score of 0 is set directly.
		setField("yourScore", ZERO_BASE);
		VImage other = this.<VImage[]>field("btnInputs")[1];
		tap(other, 29, 40);
		assertEquals("000", this.<Text[]>field("imgText")[1].getText().toString());
		assertEquals("NOT ENOUGH GOLD", toast());
	}
}
