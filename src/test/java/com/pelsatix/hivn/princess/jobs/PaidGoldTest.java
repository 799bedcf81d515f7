/*
 * Checks that a completed purchase pays gold only when its developer payload matches the one the
 * game asked with. A helper that answers every purchase flow at once replaces the game's static
 * helper. The second gold row pays 4000 and thanks the player; the same buy with a forged payload
 * ends in PURCHASING FAILED with error code 4 and pays nothing.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.vending.billing.util.IabHelper;
import com.pelsatix.vending.billing.util.IabResult;
import com.pelsatix.vending.billing.util.Purchase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PaidGoldTest extends GameTest {
	/** A paid answer, which only a test gives: the purchase carries the payload, or a forged one. */
	private static class PaidHelper extends IabHelper {
		/**
		 * When set, it replaces the payload of every purchase this helper answers.
		 */
		String forgedPayload;

		PaidHelper(Activity activity) {
			super(activity, "");
		}

		@Override
		public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
			// Answers synchronously with a success result, so no store screen takes part.
			listener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase(sku, forgedPayload != null ? forgedPayload : payload));
		}
	}

	private void buySecondPack() {
		tap((VImage) field("btnShop"));
		idle(0.5);
		tap(238, 258 + 76); // the second gold row
		click(R.id.btn_continue);
		idle(0.5);
	}

	@Test
	public void aPaidPackPaysItsGoldOnlyWithThePayloadItWasAskedWith() {
		start();
		PaidHelper helper = new PaidHelper(activity);
		// The game's purchase flow reads this static field, so it now reaches PaidHelper.
		ReflectionHelpers.setStaticField(GameActivity.class, "mHelper", helper);
		buySecondPack();
		assertEquals(98011 + 4000, shown("moneyBox"));
		assertEquals("Thank you for purchasing", toast());

		helper.forgedPayload = "forged";
		buySecondPack();
		assertEquals("PURCHASING FAILED", dialogText(R.id.txt_dialog_title));
		assertTrue(dialogText(R.id.txt_dialog_message).startsWith("Error code 4"));
		// The forged purchase leaves the score at 102011, the value after the first buy.
		assertEquals(98011 + 4000, shown("moneyBox"));
	}
}
