/*
 * Checks that a win above 299 in the bonus box brings the ad-reward toast and a dialog. The slider
 * puts 999 on all eight slots, then the game spins until a bonus shows.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Slider;

import org.junit.Test;

public class AdAfterWinTest extends GameTest {
	@Test
	public void aWinOverTwoHundredNinetyNineShowsTheAd() {
		start();
		Slider slider = field("slider");
		float[] thumb = slider.getThumb().convertLocalToSceneCoordinates(15, 15);
		touch(MotionEvent.ACTION_DOWN, thumb[0], thumb[1]);
		// Small 10 px steps keep each move over the thumb, whose touch area has to receive it for
		// the thumb to follow.
		for (int x = 10; x <= 300; x += 10) {
			touch(MotionEvent.ACTION_MOVE, thumb[0] + x, thumb[1]);
		}
		touch(MotionEvent.ACTION_UP, thumb[0] + 300, thumb[1]);
		idle(0.1);
		// 98011 is the starting score; eight slots at 999 take 7992 of it, which leaves 90019.
		assertEquals(98011 - 8 * 999, shown("moneyBox"));

		// 999 on every slot wins 999 or more, unless a bonus round ends on nothing: spin again.
		for (int spin = 0; spin < 5 && shown("bonusBox") == 0; spin++) {
			// The waits let each spin and any bonus round end before the bonus box is read again.
			idle(1.1);
			tap((VImage) field("btnPlay"));
			idle(20);
		}
		assertTrue(shown("bonusBox") > 299);
		assertEquals("You will receive 20 golds for clicking advertising.", toast());
		assertTrue(dialog().isShowing());
	}
}
