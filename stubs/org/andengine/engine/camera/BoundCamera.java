// Stand-in for AndEngine's BoundCamera: the visible rectangle of the scene.
package org.andengine.engine.camera;

import org.andengine.entity.sprite.AnimatedSprite;

public class BoundCamera {

	private float mXMin, mYMin;
	private final float mWidth, mHeight;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** The game chases nothing: it only clears the chase. */
	public void setChaseEntity(AnimatedSprite pEntity) {
	}

	/**
	 * No bounds clamp the centre here, unlike AndEngine's BoundCamera when its bounds are enabled.
	 */
	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public float getCenterX() {
		return mXMin + mWidth / 2;
	}

	public float getCenterY() {
		return mYMin + mHeight / 2;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
