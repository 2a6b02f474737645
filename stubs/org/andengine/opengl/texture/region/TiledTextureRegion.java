// Stand-in for AndEngine's TiledTextureRegion: the asset and the size of one tile.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {

	private final String mAssetPath;
	private final float mTileWidth, mTileHeight;

	public TiledTextureRegion(String pAssetPath, float pTileWidth, float pTileHeight) {
		mAssetPath = pAssetPath;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public float getWidth() {
		return mTileWidth;
	}

	public float getHeight() {
		return mTileHeight;
	}
}
