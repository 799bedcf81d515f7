/*
 * On a device whose build tags include test-keys, a changed stored value makes start clear the
 * failed-save flag and show a sync error whose continue button exits the game.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class TamperTest extends GameTest {
	@Test
	public void changedDataOnARootedDeviceShowsTheSyncErrorThatEndsTheGame() {
		// The test-keys tag is what lets the change check run; UtilsTest shows that with
		// release-keys alone it reports nothing.
		ShadowBuild.setTags("release-keys,test-keys");
		store("QMIER", 1); // SAVE_SCORE_FAILED
		Utils.writeDataString(beforeStart(), "KJHGS", "changed");
		start();
		assertEquals(0, Utils.readDataInt(activity, "QMIER", 0));
		assertEquals("SYNCHRONIZE ERROR", dialogText(R.id.txt_dialog_title));
		assertExits(() -> dialog().findViewById(R.id.btn_continue).performClick());
	}
}
