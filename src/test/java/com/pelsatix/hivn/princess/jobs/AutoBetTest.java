/*
 * Checks that the slider bets the same share of the score on each checked slot. The last slot's
 * radio is unchecked, a 10 px drag sets a small slider value, and each of the seven checked slots
 * gets that share.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Slider;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class AutoBetTest extends GameTest {
	@Test
	public void theSliderSpreadsTheScoreOverTheCheckedSlots() {
		start();
		VImage lastSlot = this.<VImage[]>field("btnInputs")[7];
		tap(lastSlot, 29, 130); // its radio: out of the auto-bet

		Slider slider = field("slider");
		float[] thumb = slider.getThumb().convertLocalToSceneCoordinates(15, 15);
		touch(MotionEvent.ACTION_DOWN, thumb[0], thumb[1]);
		touch(MotionEvent.ACTION_MOVE, thumb[0] + 10, thumb[1]);
		touch(MotionEvent.ACTION_UP, thumb[0] + 10, thumb[1]);
		idle(0.1);

		Text[] slotTexts = field("imgText");
		// The score is split evenly over the seven checked slots and the remainder is dropped:
		// 98011 % 7 is 4, so each share is 14001.
		int each = (98011 - 98011 % 7) / 7;
		// The bet is that share scaled by the slider value out of 100, then truncated; a value of
		// 2 gives 280.
		int bet = (int) (each * (slider.getNewValue() / 100f));
		assertTrue(bet > 0 && bet < 999);
		for (int i = 0; i < 7; i++) {
			assertEquals(bet, Integer.parseInt(slotTexts[i].getText().toString()));
		}
		// The unchecked slot gets no bet.
		assertEquals("000", slotTexts[7].getText().toString());
		assertEquals(98011 - 7 * bet, shown("moneyBox"));
	}
}
