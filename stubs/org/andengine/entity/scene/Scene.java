// Stand-in for AndEngine's Scene: children, touch areas, update handlers and a background; draws nothing.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;

public class Scene {

	private final List<AnimatedSprite> mChildren = new ArrayList<AnimatedSprite>();
	private final List<ButtonSprite> mTouchAreas = new ArrayList<ButtonSprite>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Background mBackground;
	private boolean mIgnoreUpdate;

	public void attachChild(AnimatedSprite pChild) {
		mChildren.add(pChild);
	}

	public List<AnimatedSprite> getChildren() {
		return mChildren;
	}

	public void registerTouchArea(ButtonSprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public Background getBackground() {
		return mBackground;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void onUpdate(float pSecondsElapsed) {
		// Only the handlers run here; AndEngine's Scene also updates its children.
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Hands a touch in scene coordinates to the visible touch areas. */
	public boolean onSceneTouchEvent(int pAction, float pX, float pY) {
		boolean handled = false;
		// Every visible area gets the touch, even after one handles it; AndEngine's Scene stops at
		// the first area that handles it.
		for (ButtonSprite area : mTouchAreas) {
			if (area.isVisible()) {
				handled |= area.onAreaTouched(pAction, pX, pY);
			}
		}
		return handled;
	}
}
