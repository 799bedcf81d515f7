// Stand-in for AndEngine: a texture.
package org.andengine.opengl.texture;

public interface ITexture {
}
