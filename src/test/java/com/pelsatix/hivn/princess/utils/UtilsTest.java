/*
 * Checks the Utils helpers on a Robolectric activity: inclusive random ranges, draws over the 24
 * cells, a modulo that never goes negative, fixed-width zero padding, stored values that read back
 * but are not kept as plain digits, the once-a-day check, the rooted-device change check and the
 * locale check.
 */
package com.pelsatix.hivn.princess.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private Activity activity;

	@Before
	public void setUp() {
		// A set-up plain activity gives the read and write helpers, and the raw check below, its
		// private preferences.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void randIntStaysWithinBothEndsAndReachesThem() {
		boolean[] seen = new boolean[4];
		// 400 draws over four values make missing an end by chance very unlikely.
		for (int i = 0; i < 400; i++) {
			int n = Utils.randInt(3, 6);
			assertTrue("" + n, n >= 3 && n <= 6);
			seen[n - 3] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);
	}

	@Test
	public void everyDrawLandsOnOneOfTheTwentyFourCells() {
		for (int i = 0; i < 2000; i++) {
			// Each of the three draw functions must give an index from 0 to 23.
			for (int cell : new int[] { Utils.getNumber(1), Utils.getNumber2(1), Utils.getNumber3(1) }) {
				assertTrue("" + cell, cell >= 0 && cell < 24);
			}
		}
	}

	@Test
	public void modIsNeverNegativeAndLeadingZerosKeepTheWidth() {
		// -5 mod 24 gives 19, where Java's % would give -5; 74 mod 24 gives 2.
		assertEquals(19, Utils.mod(-5, 24));
		assertEquals(2, Utils.mod(74, 24));
		assertEquals("007", Utils.StringLeadingZeros(7, "000"));
		assertEquals("999", Utils.StringLeadingZeros(999, "000"));
		// Longer numbers keep only their last three digits: 12345 gives 345.
		assertEquals("345", Utils.StringLeadingZeros(12345, "000"));
	}

	@Test
	public void storedValuesReadBackAndAreNotStoredPlain() {
		// A key never written gives back the default.
		assertEquals(42, Utils.readDataInt(activity, "K", 42));
		Utils.writeDataInt(activity, "K", -1989);
		assertEquals(-1989, Utils.readDataInt(activity, "K", 0));
		Utils.writeDataLong(activity, "L", 1765000000000L);
		assertEquals(1765000000000L, Utils.readDataLong(activity, "L", 0));
		String stored = activity.getPreferences(Context.MODE_PRIVATE).getString("L", null);
		// The raw string under L must not hold the number's digits as written.
		assertFalse(stored.contains("1765000"));
	}

	@Test
	public void aNewDayCountsOnceAndClearsTheAdClicks() {
		// ADCLD set to 3 must be cleared by the first new-day call.
		Utils.writeDataInt(activity, "ADCLD", 3);
		assertTrue(Utils.isNewDay(activity));
		assertEquals(1, Utils.readDataInt(activity, "TTDPG", 0));
		assertEquals(0, Utils.readDataInt(activity, "ADCLD", -1));
		// A second call the same day returns false and leaves TTDPG at 1.
		assertFalse(Utils.isNewDay(activity));
		assertEquals(1, Utils.readDataInt(activity, "TTDPG", 0));
	}

	@Test
	public void storedDataCountsAsChangedOnlyWhenItDiffersOnARootedDevice() {
		// With nothing stored yet, no change is reported.
		assertFalse(Utils.checkSharedPreferenceChanged(activity));
		Utils.writeVirtualData(activity);
		ShadowBuild.setTags("test-keys");
		// After writeVirtualData and with test-keys tags, untouched data still reads as unchanged.
		assertFalse(Utils.checkSharedPreferenceChanged(activity));
		Utils.writeDataInt(activity, "KJHGS", 2089);
		// Overwriting KJHGS counts as a change while the tags hold test-keys.
		assertTrue(Utils.checkSharedPreferenceChanged(activity));
		ShadowBuild.setTags("release-keys");
		// With release-keys only, the same changed data is no longer reported.
		assertFalse(Utils.checkSharedPreferenceChanged(activity));
	}

	@Test
	public void theLanguageIsVietnameseOnlyForAVietnameseLocale() {
		// Locale.setDefault is process-wide, so the last call leaves US in place for whatever runs
		// next.
		Locale.setDefault(new Locale("vi", "VN"));
		assertTrue(Utils.isVietnamese());
		Locale.setDefault(Locale.US);
		assertFalse(Utils.isVietnamese());
	}
}
