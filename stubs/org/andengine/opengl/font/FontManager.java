// Stand-in for AndEngine: the engine's font manager (nothing to manage).
package org.andengine.opengl.font;

public class FontManager {
}
