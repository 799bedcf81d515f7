// Stand-in for AndEngine: the engine's texture manager (nothing to manage).
package org.andengine.opengl.texture;

public class TextureManager {
}
