// Stand-in for AndEngine's SpriteBackground: a background showing one sprite.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.AnimatedSprite;

public class SpriteBackground extends Background {

	private final AnimatedSprite mSprite;

	public SpriteBackground(AnimatedSprite pSprite) {
		mSprite = pSprite;
	}

	public AnimatedSprite getSprite() {
		return mSprite;
	}
}
