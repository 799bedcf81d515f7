package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.utils.Utils;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class TamperTest extends GameTest {
	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void changedDataOnARootedDeviceShowsTheSyncErrorThatEndsTheGame() {
		ShadowBuild.setTags("release-keys,test-keys");
		store("QMIER", 1); // SAVE_SCORE_FAILED
		Utils.writeDataString(beforeStart(), "KJHGS", "changed");
		start();
		assertEquals(0, Utils.readDataInt(activity, "QMIER", 0));
		assertEquals("SYNCHRONIZE ERROR", dialogText(R.id.txt_dialog_title));

		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			dialog().findViewById(R.id.btn_continue).performClick();
			throw new AssertionError("no exit");
		} catch (SecurityException e) {
			assertTrue(true);
		}
	}
}
