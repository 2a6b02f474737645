// Stand-in for AndEngine's Background: a plain colour, drawn by nobody.
package org.andengine.entity.scene.background;

public class Background {

	public Background() {
	}

	/**
	 * The colour is dropped here; AndEngine's Background keeps it.
	 */
	public Background(float pRed, float pGreen, float pBlue) {
	}
}
