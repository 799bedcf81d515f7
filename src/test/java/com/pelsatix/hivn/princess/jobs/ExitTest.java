package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;

public class ExitTest extends GameTest {
	/** Turns the game's System.exit into an exception, so that the test JVM goes on. */
	private static class NoExit extends SecurityManager {
		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}

		@Override
		public void checkPermission(Permission perm) {
		}
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void assertExits(Runnable action) {
		try {
			action.run();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void backEndsTheMenuAndAsksBeforeEndingTheGame() {
		System.setSecurityManager(new NoExit());
		launch();
		assertExits(this::back);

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
