/*
 * Opens the shop, steps through its three title pages with the arrow zones beside the title and
 * with a swipe, then closes it, checking that closing also detaches the shop layer.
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

public class ShopTest extends GameTest {
	@Test
	public void theShopOpensCyclesItsPagesAndCloses() {
		start();
		Entity shop = field("shopLayer");
		VImage title = field("title");
		tap((VImage) field("btnShop"));
		idle(0.5);
		assertTrue(shop.isVisible());
		assertEquals("GOLDS", label("title"));

		// The arrow zones sit 25 pixels outside each side of the title and 25 pixels below its
		// top.
		float arrowY = title.getY() + 25;
		tap(title.getX() + title.getWidth() + 25, arrowY);
		assertEquals(1, title.getCurrentTileIndex());
		assertEquals("GIFTS", label("title"));
		tap(title.getX() - 25, arrowY);
		tap(title.getX() - 25, arrowY);
		// Left twice from page 1 goes to 0 and then wraps round to 2.
		assertEquals(2, title.getCurrentTileIndex());
		assertEquals("ITEMS", label("title"));

		// A swipe on the panel below the rows turns to the next page.
		touch(MotionEvent.ACTION_DOWN, 200, 700);
		touch(MotionEvent.ACTION_MOVE, 230, 700);
		touch(MotionEvent.ACTION_UP, 230, 700);
		// A next step from the last page, 2, wraps back to 0.
		assertEquals(0, title.getCurrentTileIndex());

		tap(431, 115); // X
		idle(0.5);
		assertFalse(shop.isVisible());
		assertFalse(shop.hasParent());
	}
}
