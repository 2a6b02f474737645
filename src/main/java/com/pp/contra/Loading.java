/*
 * Loads one 800 by 480 picture from picture/ as a single tile and shows it stretched over the
 * camera as the scene background. The default is loading.png, which is the scene SceneSwitcher
 * shows during a switch. Subclasses and SplashGameScene pass other pictures.
 */
package com.pp.contra;

import bgate.contra.scenemanager.IScenePattern;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A scene showing one picture over the whole camera: the loading picture while the next scene
 * loads, or the picture it is given (splash logo, Question, Ending).
 */
public class Loading implements IScenePattern
{
	/**
	 * Set in the constructor, unlike GameScreen2D, which takes it in onLoadResources.
	 */
	MainGame mainGame;
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private String pictureName;
	private BitmapTextureAtlas pictureAtlas;
	private TiledTextureRegion pictureRegion;

	public Loading(MainGame myGame, int pCameraWidth, int pCameraHeight)
	{
		this(myGame, pCameraWidth, pCameraHeight, "loading.png");
	}

	public Loading(MainGame myGame, int pCameraWidth, int pCameraHeight, String pPictureName)
	{
		mainGame = myGame;
		CAMERA_WIDTH = pCameraWidth;
		CAMERA_HEIGHT = pCameraHeight;
		pictureName = pPictureName;
	}

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity)
	{
		// Other scenes leave the shared base path at game/ or button/, so it is reset here.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("picture/");
		// The atlas is fixed at 800 by 480, so every picture must fit within it.
		pictureAtlas = new BitmapTextureAtlas(mainGame.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		pictureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pictureAtlas, mainGame.getAssets(), pictureName, 0, 0, 1, 1);
		pictureAtlas.load();
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity)
	{
		Scene mScene = new Scene();
		AnimatedSprite pictureSprite = new AnimatedSprite(0, 0, pictureRegion, mainGame.getVertexBufferObjectManager());
		// Stretches the sprite to the camera whatever the picture's size, for example 480 picture
		// rows onto a camera 448 high.
		pictureSprite.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		mScene.setBackground(new SpriteBackground(pictureSprite));
		return mScene;
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity)
	{
		// Null if onLoadResources never ran, so unloading first does nothing.
		if (pictureAtlas != null)
		{
			pictureAtlas.unload();
		}
	}
}
