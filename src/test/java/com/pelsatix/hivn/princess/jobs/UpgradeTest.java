/*
 * Buys the last level of one slot through the shop's ITEMS page and confirm dialog, checking
 * price, the MAX label, the slot's new multiplier and the stored level, then tries a level that
 * costs more than is left.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class UpgradeTest extends GameTest {
	@Test
	public void buyingTheTenthLevelTakesItsPriceAndShowsMax() {
		store("MCNHV", ZERO_BASE + 9); // ITEM3: slot 3 at level 9
		store("AMNOI", ZERO_BASE + 9); // ITEM0: slot 0 at level 9
		start();
		tap((VImage) field("btnShop"));
		idle(0.5);
		VImage title = field("title");
		// From GOLDS, one step left wraps to ITEMS, as ShopTest shows.
		tap(title.getX() - 25, title.getY() + 25); // left arrow: ITEMS
		IEntity items = this.<IEntity>field("shopLayer").getChildByTag(4);
		// On the ITEMS page, tag 4, the row tagged 13 is slot 3 and the row tagged 10 is slot 0.
		VImage row3 = (VImage) items.getChildByTag(13);

		tap(row3);
		assertEquals("PURCHASE CONFIRM", dialogText(R.id.txt_dialog_title));
		click(R.id.btn_continue);
		// Slot 3 at level 9: fibo[9] x 1000 + 9 x 1000 = 64,000.
		assertEquals(98011 - 64000, shown("moneyBox"));
		assertEquals("MAX", ((Text) row3.getChildByTag(2)).getText().toString());
		// The slot's multiplier text, tag 30, now reads x150 at level 10.
		assertEquals(" x150 ", ((Text) this.<VImage[]>field("btnInputs")[3].getChildByTag(30)).getText().toString());
		// The level is stored offset by ZERO_BASE.
		assertEquals(ZERO_BASE + 10, Utils.readDataInt(activity, "MCNHV", 0));

		// Slot 0 at level 9 costs 153,000: more than is left.
		tap((VImage) items.getChildByTag(10));
		click(R.id.btn_continue);
		// 153,000 is more than the 34,011 left after 98011 - 64000, so the not-enough dialog opens
		// and the balance stays.
		assertEquals("NOT ENOUGH GOLD", dialogText(R.id.txt_dialog_title));
		assertTrue(dialog().isShowing());
		assertEquals(98011 - 64000, shown("moneyBox"));
	}
}
