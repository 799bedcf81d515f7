/*
 * Checks that on a device set to Vietnamese, the ranking and shop buttons carry Vietnamese labels.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;

import com.pelsatix.hivn.princess.GameTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LanguageTest extends GameTest {
	@Test
	@Config(qualifiers = "vi")
	public void aVietnameseDeviceGetsVietnameseTexts() {
		start();
		assertEquals("Xếp hạng", label("btnRanking"));
		assertEquals("Cửa hàng", label("btnShop"));
	}
}
