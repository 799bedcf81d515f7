// Stand-in for AndEngine: a music, which only keeps its play state.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
