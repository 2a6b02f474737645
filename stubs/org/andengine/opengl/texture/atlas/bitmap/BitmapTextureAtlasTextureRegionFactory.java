// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an asset's size and cuts it into tiles.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Adds no image to the atlas, unlike AndEngine's. Tile size uses integer division, so a
 * 100-pixel-wide image over 3 columns gives 33-pixel tiles.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas,
			AssetManager pAssetManager, String pAssetPath, int pX, int pY, int pTileColumns,
			int pTileRows) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + path, e);
		}
		if (options.outWidth <= 0 || pX + options.outWidth > pAtlas.getWidth()
				|| pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(path + " does not fit its atlas");
		}
		return new TiledTextureRegion(path, options.outWidth / pTileColumns,
				options.outHeight / pTileRows);
	}
}
