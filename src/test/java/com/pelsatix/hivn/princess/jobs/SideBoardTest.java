/*
 * Walks the slide-out board through its zones: the toggle opens and closes it, Share starts an
 * image send, Rate gives a thanks toast and then opens the app's market page, the Ad zone shows an
 * ad whose click adds 20 gold, and Mail starts a mail intent.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.Entity;
import org.junit.Test;

public class SideBoardTest extends GameTest {
	private Entity board;

	/**
	 * Reopens the board before each zone; an open board sits at x -10 and a closed one at x -320.
	 */
	private void open() {
		tap(20, 400); // the toggle at the board's edge
		idle(0.5);
		assertEquals(-10, board.getX(), 0.01);
	}

	/**
	 * Robolectric hands back each recorded activity launch once, so each call sees the launch
	 * after the one before.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theBoardSlidesAndItsZonesShareRateShowAnAdAndMail() {
		start();
		board = field("slideLayer");
		open();
		tap(330, 370); // the toggle, now at the open board's edge, above the Black button
		idle(0.5);
		assertEquals(-320, board.getX(), 0.01);

		open();
		tap(55, 110); // Share
		idle(0.5);
		// The launched intent carries the send intent in its EXTRA_INTENT, as a chooser does.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Princess.png", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

		open();
		tap(155, 110); // Rate
		VImage rating = field("rating");
		assertEquals(115, rating.getX(), 0.01);
		tap(rating, 200, 100); // its rate zone
		assertEquals("Thanks you so much!", toast());
		// The second's wait lets the market page launch happen before it is checked.
		idle(1);
		assertEquals(Uri.parse("market://details?id=com.pelsatix.hivn.princess"), started().getData());

		open();
		tap(255, 110); // Ad
		// The ad shows as a dialog; its content view's first child is the ad layout, whose first
		// child is the clickable ad area.
		ViewGroup ad = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		ad.getChildAt(0).performClick();
		idle(1.5);
		// The ad click adds 20 to the starting 98011.
		assertEquals(98011 + 20, shown("moneyBox"));

		open();
		tap(140, 650); // Mail
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("mailto:support@game.example"), mail.getData());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("GAME"));
	}
}
