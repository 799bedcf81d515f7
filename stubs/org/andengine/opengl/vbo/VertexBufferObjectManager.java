// Stand-in for AndEngine: the engine's vertex buffer manager (nothing to manage).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
