/*
 * Checks that the sound button flips the shared allowSound flag and its tile, and that a playing
 * sound pauses and resumes with the app's controller.
 */
package com.pelsatix.hivn.princess.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelsatix.hivn.princess.GameTest;
import com.pelsatix.hivn.princess.manager.ResourcesManager;
import com.pelsatix.hivn.princess.scene.GameScene;
import com.pelsatix.hivn.princess.sprite.VImage;

import org.andengine.audio.sound.Sound;
import org.junit.Test;

public class SoundTest extends GameTest {
	@Test
	public void theSoundButtonTogglesAndSoundsPauseAndResumeWithTheApp() {
		start();
		VImage sound = field("btnSound");
		tap(sound);
		assertFalse(GameScene.allowSound);
		// Tile 3 shows while sound is off, tile 2 while it is on.
		assertEquals(3, sound.getCurrentTileIndex());
		tap(sound);
		assertTrue(GameScene.allowSound);
		assertEquals(2, sound.getCurrentTileIndex());

		// The sound at index 17 of the loaded sounds is expected to be playing before the pause.
		Sound click = ResourcesManager.getInstance().gameSound[17];
		assertTrue(click.isPlaying());
		// With the audio stub, pause only stops a sound that is playing and resume only restarts
		// one that was paused.
		controller.pause();
		assertFalse(click.isPlaying());
		controller.resume();
		assertTrue(click.isPlaying());
	}
}
