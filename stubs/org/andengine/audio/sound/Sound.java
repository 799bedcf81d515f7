// Stand-in for AndEngine: a sound, which only keeps its play state.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
