// Stand-in for AndEngine: the engine's sound manager (nothing to manage).
package org.andengine.audio.sound;

public class SoundManager {
}
