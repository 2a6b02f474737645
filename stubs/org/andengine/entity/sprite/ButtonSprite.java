// Stand-in for AndEngine's ButtonSprite: tile 0 normal, tile 1 while pressed, a click when released over it.
package org.andengine.entity.sprite;

import android.view.MotionEvent;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends AnimatedSprite {

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	public boolean onAreaTouched(int pAction, float pX, float pY) {
		boolean over = contains(pX, pY);
		if (pAction == MotionEvent.ACTION_DOWN && over) {
			mPressed = true;
		} else if (!mPressed) {
			return false;
		} else if (pAction != MotionEvent.ACTION_MOVE || !over) {
			mPressed = false;
		}
		// There is no disabled state or third tile here, both of which AndEngine's ButtonSprite
		// has.
		setCurrentTileIndex(mPressed ? 1 : 0);
		if (pAction == MotionEvent.ACTION_UP && over && mOnClickListener != null) {
			mOnClickListener.onClick(this, pX - getX(), pY - getY());
		}
		return true;
	}
}
