// Stand-in for AndEngine's TextureManager: there is no OpenGL to hand textures to.
package org.andengine.opengl.texture;

public class TextureManager {
}
