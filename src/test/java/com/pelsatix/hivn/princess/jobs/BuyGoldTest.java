/*
 * Checks that buying gold through the game's own billing helper ends in the PURCHASING FAILED
 * dialog with error code 3. The score stays at 98011, and the confirm dialog names the 1,000-gold
 * pack of the first row.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.junit.Test;

public class BuyGoldTest extends GameTest {
	@Test
	public void anUnpaidPurchaseEndsInThePurchasingFailedDialog() {
		start();
		tap((VImage) field("btnShop"));
		idle(0.5);
		// Camera coordinates of the first row, which touch scales to the view.
		tap(238, 258); // the first gold row
		assertTrue(dialogText(R.id.txt_dialog_message).contains("1,000"));
		click(R.id.btn_continue);
		idle(0.5);
		assertEquals("PURCHASING FAILED", dialogText(R.id.txt_dialog_title));
		assertTrue(dialogText(R.id.txt_dialog_message).startsWith("Error code 3 - 3"));
		assertEquals(98011, shown("moneyBox"));
	}
}
