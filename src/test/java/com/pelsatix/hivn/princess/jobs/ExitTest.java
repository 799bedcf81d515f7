/*
 * Checks the back key. On the menu it ends the process at once. In the game scene it asks first:
 * No closes the dialog, and Yes ends the process half a second later.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;

import org.junit.Test;

public class ExitTest extends GameTest {
	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backEndsTheMenuAndAsksBeforeEndingTheGame() {
		launch();
		assertExits(this::back);

		// One second moves the menu on to the game scene.
		idle(1);
		back();
		assertEquals("EXIT GAME", dialogText(R.id.txt_dialog_title));
		click(R.id.btn_cancel); // No
		assertFalse(dialog().isShowing());

		back();
		click(R.id.btn_continue); // Yes
		assertExits(() -> idle(0.5));
	}
}
