/*
 * Checks Ads.shouldWeShowAd against its static counters: an allow flag that overrides rejections,
 * a limit of three rejections, and the gap between wanted and made clicks.
 */
package com.pelsatix.hivn.princess.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class AdsTest {
	@Before
	public void setUp() {
		Ads.allowShowAd = false;
		Ads.rejectedTrack = 0;
		Ads.clickedAd = 0;
		Ads.wantClickedAd = 0;
	}

	@Test
	public void anAllowedAdShowsEvenAfterManyRejections() {
		Ads.allowShowAd = true;
		Ads.rejectedTrack = 10;
		assertTrue(Ads.shouldWeShowAd());
	}

	@Test
	public void moreThanThreeRejectionsStopTheAds() {
		Ads.rejectedTrack = 4;
		assertFalse(Ads.shouldWeShowAd());
		// Three rejections still show; the fourth is one too many.
		Ads.rejectedTrack = 3;
		assertTrue(Ads.shouldWeShowAd());
	}

	@Test
	public void equalClickCountsShowAndOtherDifferencesOutOfRangeDoNot() {
		Ads.clickedAd = 2;
		Ads.wantClickedAd = 2;
		assertTrue(Ads.shouldWeShowAd());
		Ads.wantClickedAd = 3;
		// Wanted 3 against 2 made hides the ad, and so does 8 made against 3 wanted.
		assertFalse(Ads.shouldWeShowAd());
		Ads.clickedAd = 8;
		assertFalse(Ads.shouldWeShowAd());
	}
}
