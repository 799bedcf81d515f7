/*
 * Opens the ranking panel from its button, drags the profile list and closes the panel by its X
 * zone, checking visibility after each half-second animation.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.entity.Entity;
import org.junit.Test;

public class RankingTest extends GameTest {
	@Test
	public void theRankingPanelShowsTakesADragAndCloses() {
		start();
		Entity ranking = field("rankingLayer");
		tap((VImage) field("btnRanking"));
		idle(0.5);
		assertTrue(ranking.isVisible());

		// The first profile list is taken before the drag so its position afterwards can be read.
		Entity list = this.<Entity[]>field("entProfiles")[0];
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240, 420);
		touch(MotionEvent.ACTION_UP, 240, 420);
		// The drag went 20 pixels down, from 400 to 420, and the list ends at y 20.
		assertEquals(20, list.getY(), 0.01);

		tap(442, 152); // X
		idle(0.5);
		assertFalse(ranking.isVisible());
	}
}
