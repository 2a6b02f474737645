// Stand-in for AndEngine's TextureOptions: nothing is filtered without OpenGL.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
}
