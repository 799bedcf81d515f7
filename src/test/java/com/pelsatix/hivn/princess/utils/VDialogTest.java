/*
 * Checks VDialog: empty texts fall back to defaults, a show while a dialog is open is dropped
 * until that dialog closes, each button and a cancel reach their own listener callback, and a
 * dropped show does not replace the open dialog's listener. Tests read the dialog Robolectric
 * recorded last and idle the main looper after each click so work posted by it runs.
 */
package com.pelsatix.hivn.princess.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VDialogTest {
	@Before
	public void setUp() {
		// The activity is built but its lifecycle is never started; the manager only needs the
		// instance.
		VDialog.prepareManager(Robolectric.buildActivity(GameActivity.class).get());
		VDialog.getInstance().reset();
	}

	/**
	 * Reads a TextView's text by id from the dialog's layout.
	 */
	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void emptyTextsGetTheDefaultsAndNoCancelButtonShows() {
		// Null listener, empty title and message, null cancel text and empty continue text.
		VDialog.getInstance().show(null, "", "", null, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Error dialog", text(dialog, R.id.txt_dialog_title));
		assertEquals("Something happened wrong, please try later.", text(dialog, R.id.txt_dialog_message));
		assertEquals("Continue", text(dialog, R.id.btn_continue));
		// With no cancel text the cancel button is GONE, taking no room.
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
	}

	@Test
	public void aSecondDialogIsDroppedUntilTheFirstCloses() {
		VDialog.getInstance().show("First", "one");
		Dialog first = ShadowDialog.getLatestDialog();
		VDialog.getInstance().show("Second", "two");
		// The second show made no new dialog: the latest is still the first.
		assertSame(first, ShadowDialog.getLatestDialog());

		first.findViewById(R.id.btn_continue).performClick();
		// Lets work posted by the click run before the next show.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		VDialog.getInstance().show("Third", "three");
		// Once the first dialog is closed, a new show goes through.
		assertEquals("Third", text(ShadowDialog.getLatestDialog(), R.id.txt_dialog_title));
	}

	/**
	 * Counts each callback so a test can tell which fired and how often.
	 */
	private static class Calls implements VDialog.OnDialogListener {
		int button1, button2, cancel;

		public void onClickButton1() {
			button1++;
		}

		public void onClickButton2() {
			button2++;
		}

		public void onCancelDialog() {
			cancel++;
		}
	}

	@Test
	public void aButtonCallsItsOwnCallbackAndACancelCallsOnCancelOnce() {
		Calls calls = new Calls();
		VDialog.getInstance().show(calls, "Exit", "Sure?", "No", "Yes");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The continue button, text given fifth, calls onClickButton2, and the click does not
		// count as a cancel.
		assertEquals(1, calls.button2);
		assertEquals(0, calls.cancel);

		VDialog.getInstance().show(calls, "Exit", "Sure?", "No", "Yes");
		// Cancelling the dialog itself, not through a button, calls onCancelDialog once.
		ShadowDialog.getLatestDialog().cancel();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls.cancel);
	}

	@Test
	public void aDroppedShowLeavesTheOpenDialogItsListener() {
		Calls open = new Calls();
		Calls dropped = new Calls();
		VDialog.getInstance().show(open, "First", "one", null, "Ok");
		VDialog.getInstance().show(dropped, "Second", "two", null, "Ok");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, open.button2);
		// The click goes to the open dialog's listener; the dropped show's listener gets no call.
		assertEquals(0, dropped.button2);
	}
}
