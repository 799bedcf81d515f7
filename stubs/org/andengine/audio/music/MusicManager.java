// Stand-in for AndEngine: the engine's music manager (nothing to manage).
package org.andengine.audio.music;

public class MusicManager {
}
