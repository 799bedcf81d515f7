/*
 * Checks the second-day rating prompt. With another day and a count of 1 stored, start raises the
 * count to 2 and moves the rating panel to x 115.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import java.util.Calendar;

import org.junit.Test;

public class DailyRatingTest extends GameTest {
	@Test
	public void theSecondDayShowsTheRatingPanel() {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// today % 7 + 1 is always a different day of the week; Saturday, 7, gives 1.
		store("KNDCH", today % 7 + 1); // last seen on another day
		store("TTDPG", 1); // one day so far
		start();
		assertEquals(2, Utils.readDataInt(activity, "TTDPG", 0));
		assertEquals(115, this.<VImage>field("rating").getX(), 0.01);
	}
}
