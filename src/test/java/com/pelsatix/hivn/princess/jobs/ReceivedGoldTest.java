/*
 * Stores a temporary score 3000 under 100000 and checks that start names that 3000 gap as gold
 * received from friends.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;

import org.junit.Test;

public class ReceivedGoldTest extends GameTest {
	@Test
	public void aScoreTempThreeThousandBelowNamesTheAmountReceived() {
		store("SMTPC", 100000 - 3000); // SCORE_TEMP
		start();
		assertEquals("RECEIVED GOLD", dialogText(R.id.txt_dialog_title));
		assertEquals("You just received 3000 golds from friends", dialogText(R.id.txt_dialog_message));
	}
}
