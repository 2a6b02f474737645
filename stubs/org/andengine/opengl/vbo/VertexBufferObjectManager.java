// Stand-in for AndEngine's VertexBufferObjectManager: there is no OpenGL to hand buffers to.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
