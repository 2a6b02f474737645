/*
 * Builds the screen for one stage. onLoadResources fills four texture atlases and loads the
 * looping music. onLoadScene turns them into the stretched background, the life counter, the stage
 * tile and a per-frame check of gameStt. onUnloadResoures frees the atlases and releases the
 * music. gameStt is set from outside, and updateDisplayInfo reads MainGame.infoLife, so lives
 * changed elsewhere show only after that method is called. The order is load, build, unload; after
 * unloading, the scene cannot be rebuilt without loading again.
 */
package com.pp.contra;

import bgate.contra.scenemanager.IScenePattern;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Game scene of one stage: the stage background, the stage tile and the life counter, with the
 * stage music. When gameStt becomes 4 the game is over and it returns to the menu.
 */
public class GameScreen2D implements IScenePattern
{
	MainGame mainGame;
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private int stage;
	private Scene mScene;
	public Music backGroundMusic;
	public int gameStt;
	// the stage art; GameScreen3D has its own
	protected String backgroundName = "background2d.png";
	/**
	 * Slots 0 to 3 follow the loadRegion calls; unloading skips empty slots, so unloading before
	 * loading does nothing.
	 */
	private BitmapTextureAtlas[] atlases = new BitmapTextureAtlas[4];
	private TiledTextureRegion backgroundRegion, medalRegion, numbRegion, stageRegion;
	/**
	 * Slot 0 holds the 'x', and slots 1 to 3 hold the hundreds, tens and units.
	 */
	private AnimatedSprite[] numbSprite = new AnimatedSprite[4];

	public GameScreen2D(int pCameraWidth, int pCameraHeight, int pStage)
	{
		CAMERA_WIDTH = pCameraWidth;
		CAMERA_HEIGHT = pCameraHeight;
		stage = pStage;
	}

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity)
	{
		mainGame = (MainGame) mBaseGameActivity;
		backgroundRegion = loadRegion(0, "game/", backgroundName, 800, 480, 1, 1);
		medalRegion = loadRegion(1, "button/", "medal.png", 24, 51, 1, 1);
		// A 60 by 60 sheet cut 4 by 3 gives twelve tiles of 15 by 20: digits 0 to 9, with the 'x'
		// at tile 10.
		numbRegion = loadRegion(2, "button/", "number.png", 60, 60, 4, 3);
		// Eight rows of two give sixteen tiles; onLoadScene shows tile stage - 1.
		stageRegion = loadRegion(3, "", "stage.png", 400, 320, 2, 8);
		MusicFactory.setAssetBasePath("music/");
		try
		{
			backGroundMusic = MusicFactory.createMusicFromAsset(mainGame.getEngine().getMusicManager(), mainGame, "game.mid");
			backGroundMusic.setLooping(true);
		}
		catch (final IOException e)
		{
			// On failure backGroundMusic stays null, which the play and release calls below check
			// for.
			Debug.e(e);
		}
	}

	private TiledTextureRegion loadRegion(int index, String path, String name, int width, int height, int columns, int rows)
	{
		// The base path is shared by the whole factory, so it is set again before every asset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(path);
		atlases[index] = new BitmapTextureAtlas(mainGame.getTextureManager(), width, height, TextureOptions.BILINEAR);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlases[index], mainGame.getAssets(), name, 0, 0, columns, rows);
		atlases[index].load();
		return region;
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity)
	{
		mScene = new Scene();
		AnimatedSprite backgroundSprite = new AnimatedSprite(0, 0, backgroundRegion, mainGame.getVertexBufferObjectManager());
		backgroundSprite.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		mScene.setBackground(new SpriteBackground(backgroundSprite));
		// the life counter sits as in the menu: medal, 'x' and three digits
		mScene.attachChild(new AnimatedSprite(0, 0, medalRegion, mainGame.getVertexBufferObjectManager()));
		for (int i = 0; i < numbSprite.length; i++)
		{
			// Tiles are 15 wide, so the four sprites sit side by side at x 18, 33, 48 and 63.
			numbSprite[i] = new AnimatedSprite(18 + 15 * i, 15, numbRegion, mainGame.getVertexBufferObjectManager());
			mScene.attachChild(numbSprite[i]);
		}
		numbSprite[0].setCurrentTileIndex(10);
		updateDisplayInfo();
		// Right-aligned: its x leaves exactly the region's width up to the camera's right edge.
		AnimatedSprite stageSprite = new AnimatedSprite(CAMERA_WIDTH - stageRegion.getWidth(), 0, stageRegion, mainGame.getVertexBufferObjectManager());
		// Stage 1 shows tile 0, so the stage must be 1 or more.
		stageSprite.setCurrentTileIndex(stage - 1);
		mScene.attachChild(stageSprite);
		mScene.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{
			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// game over: back to the menu as the Back dialog's OK does
				if (gameStt == 4)
				{
					mainGame.backToMenu();
				}
			}
		});
		if (backGroundMusic != null)
		{
			backGroundMusic.play();
		}
		return mScene;
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity)
	{
		for (BitmapTextureAtlas atlas : atlases)
		{
			if (atlas != null)
			{
				atlas.unload();
			}
		}
		if (backGroundMusic != null)
		{
			backGroundMusic.release();
		}
	}

	public void setIgnoreUpdateScene(boolean isUpdate)
	{
		// mScene is null until onLoadScene has run.
		mScene.setIgnoreUpdate(isUpdate);
	}

	/**
	 * Refreshes the three life digits the same way as the menu does.
	 */
	public void updateDisplayInfo()
	{
		for (int i = 1, divisor = 100; i < numbSprite.length; i++, divisor /= 10)
		{
			// For infoLife 15: 15/100=0, 15/10%10=1 and 15%10=5, shown as x015. Adding 10 and
			// taking %10 again maps a negative remainder into 0 to 9. For values over 999, only
			// the last three digits show.
			numbSprite[i].setCurrentTileIndex(((mainGame.infoLife / divisor) % 10 + 10) % 10);
		}
	}
}
