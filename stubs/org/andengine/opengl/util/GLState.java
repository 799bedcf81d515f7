// Stand-in for AndEngine: the GL state; there is no GL.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
