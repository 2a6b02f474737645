/*
 * Builds and runs the start menu: it loads textures and audio, assembles a scene with the
 * new-game, continue and buy buttons and a lives-and-stage readout, and hands control to a loading
 * scene when a game starts. onLoadResources must run before onLoadScene, because the scene reads
 * the regions, music and load time that it sets. A per-frame update handler starts the menu music
 * once and lays out every sprite relative to the camera. newGame and continueGame unload the menu
 * resources, build a Loading scene and switch through SceneSwitcher to a 2D or 3D game screen,
 * recording the new scene state on the shared MainGame.
 */
package com.pp.contra;

import bgate.contra.scenemanager.IScenePattern;
import bgate.contra.scenemanager.SceneSwitcher;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

public class MenuGame implements IScenePattern
{

	private boolean isCont = false;
	private boolean isNew = false;
	private boolean isHack = false;
	private int count = 0;

	// ===========================================================
	// Fields
	// ===========================================================
	MainGame mainGame;
	/**
	 * Camera size from the constructor, used to recentre the camera, size the background and build
	 * the loading and game screens.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private Scene mScene;
	/**
	 * Becomes true after the first play call, so the update handler starts the menu music at most
	 * once per instance.
	 */
	public boolean isPlayedMusic;
	// resources
	private BitmapTextureAtlas buttonAtlas;

	/**
	 * Each button region is two tiles side by side, so a ButtonSprite can show a normal and a
	 * pressed state.
	 */
	private TiledTextureRegion buttonNewRegion, buttonContRegion, buttonBuyRegion;

	private ButtonSprite buttonNewSprite, buttonContSprite, buttonBuySprite;
	private BitmapTextureAtlas backgroundAtlas;
	private TiledTextureRegion backgroundRegion;
	private AnimatedSprite backgroundSprite;
	private BitmapTextureAtlas virtualButtonAtlas;
	private TiledTextureRegion virtualButtonRegion;
	private BitmapTextureAtlas medalAtlas;
	private BitmapTextureAtlas numbAtlas;
	private BitmapTextureAtlas stageAtlas;
	private TiledTextureRegion medalRegion;
	private TiledTextureRegion stageRegion;
	private TiledTextureRegion numbRegion;
	private AnimatedSprite medalSprite;
	/**
	 * Slot 0 holds a fixed tile; slots 1 to 3 hold the hundreds, tens and units digits of
	 * infoLife.
	 */
	private AnimatedSprite[] numbSprite = new AnimatedSprite[4];
	private AnimatedSprite stageSprite;
	/**
	 * Scratch values that the update handler recomputes on each frame from the camera; they are
	 * not meant to be read elsewhere.
	 */
	float width, height, xCen, yCen, xMin, xMax, yMin;
	public Music backGroundMusic;
	public Sound soundFire;
	private AnimatedSprite buttonMuteSprite;
	// ===========================================================
	// Constructors
	// ===========================================================

	public MenuGame(MainGame myGame, int pCameraWidth, int pCameraHeight)
	{
		mainGame = myGame;
		CAMERA_WIDTH = pCameraWidth;
		CAMERA_HEIGHT = pCameraHeight;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity)
	{
		// texture atlas source for button
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		// The 560x207 atlas holds three button strips stacked at y = 0, 69 and 138, each 69 pixels
		// high and cut into two 280-pixel tiles.
		buttonAtlas = new BitmapTextureAtlas(mainGame.getTextureManager(), 560, 207, TextureOptions.BILINEAR);

		if (MainGame.isVietNam)
		{
			buttonNewRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "choimoi.png", 0, 0, 2, 1);
			buttonContRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "choitiep.png", 0, 69, 2, 1);
			buttonBuyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "buylifeButton.png", 0, 138, 2, 1);
		}
		else
		{
			buttonNewRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "newButton.png", 0, 0, 2, 1);
			buttonContRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "contButton.png", 0, 69, 2, 1);
			buttonBuyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonAtlas, mainGame.getAssets(), "buylifeButton.png", 0, 138, 2, 1);
		}

		buttonAtlas.load();

		// ===============LOAD BACKGROUND===============================
		// texture atlas background source
		backgroundAtlas = new BitmapTextureAtlas(mainGame.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// A single 800x480 tile, later stretched to the camera size in onLoadScene.
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundAtlas, mainGame.getAssets(), "background.png", 0, 0, 1, 1);
		backgroundAtlas.load();
		// end background
		// ====================VIRTUAL BUTTON===============================
		virtualButtonAtlas = new BitmapTextureAtlas(mainGame.getTextureManager(), 20, 10, TextureOptions.BILINEAR);
		virtualButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(virtualButtonAtlas, mainGame.getAssets(), "menu-virtual-button.png", 0, 0, 2, 1);
		virtualButtonAtlas.load();
		// ======================END VIRTUALBUTTON==========================

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("button/");
		medalAtlas = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 24, 51, TextureOptions.BILINEAR);
		medalRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(medalAtlas, mainGame.getAssets(), "medal.png", 0, 0, 1, 1);
		medalAtlas.load();
		numbAtlas = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 60, 60, TextureOptions.BILINEAR);
		numbRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(numbAtlas, mainGame.getAssets(), "number.png", 0, 0, 4, 3);
		numbAtlas.load();
		// Cleared so stage.png is read from the asset root rather than button/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		stageAtlas = new BitmapTextureAtlas(mainGame.getEngine().getTextureManager(), 400, 320, TextureOptions.BILINEAR);
		// The 400x320 sheet is cut 2x8 into 16 tiles of 200x40 pixels, one per stage index.
		stageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageAtlas, mainGame.getAssets(), "stage.png", 0, 0, 2, 8);
		stageAtlas.load();

		// Load time is stored so that the scene's update handler waits 40 ms after loading before
		// it does anything.
		testTime = System.currentTimeMillis();
		MusicFactory.setAssetBasePath("music/");
		try
		{
			System.out.println("LOAD NHAC GAME!");
			backGroundMusic = MusicFactory.createMusicFromAsset(mainGame.getEngine().getMusicManager(), mainGame, "menu.mid");
			// Looping is off, and the isPlayedMusic flag stops a replay, so the menu tune plays
			// only once per menu.
			backGroundMusic.setLooping(false);
			backGroundMusic.setVolume(0.7f);
			System.out.println("LOAD NHAC XONGGGGGGGGGGGGGGGGGGGG!");
		}
		catch (final IOException e)
		{
			// On failure backGroundMusic stays null, and the update handler checks for that before
			// playing.
			Debug.e(e);
		}

		// load sound
		SoundFactory.setAssetBasePath("music/");
		try
		{
			soundFire = SoundFactory.createSoundFromAsset(mainGame.getSoundManager(), mainGame, "sound-expBullet.wav");
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		// end load sound

	}

	private long testTime;

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity)
	{
		mScene = new Scene();
		// The plain colour is replaced by the sprite background a few lines later.
		mScene.setBackground(new Background(0f, 0f, 0f));

		// Stops following any entity left from a game scene and centres the camera on the menu's
		// coordinate space, so positions computed from the camera centre start at the screen's
		// left edge.
		mainGame.mCamera.setChaseEntity(null);
		mainGame.mCamera.setCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);

		// set background
		backgroundSprite = new AnimatedSprite(0, 0, backgroundRegion, mainGame.getVertexBufferObjectManager());
		backgroundSprite.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		mScene.setBackground(new SpriteBackground(backgroundSprite));

		// set chức năng new game

		buttonNewSprite = new ButtonSprite(0, 0, buttonNewRegion, mainGame.getVertexBufferObjectManager());
		mScene.attachChild(buttonNewSprite);
		mScene.registerTouchArea(buttonNewSprite);
		buttonNewSprite.setOnClickListener(new ButtonSprite.OnClickListener()
		{
			@Override
			public void onClick(ButtonSprite pbuttonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// A tap does nothing unless isVietNam or isInternet is set.
				if (MainGame.isVietNam || MainGame.isInternet)
				{
					newGame();
				}
			}
		});

		// buy life button
		buttonBuySprite = new ButtonSprite(0, 0, buttonBuyRegion, mainGame.getVertexBufferObjectManager());
		// Attached but not yet touchable; it is registered below only when isVietNam is set, and
		// is hidden otherwise.
		mScene.attachChild(buttonBuySprite);
		buttonBuySprite.setOnClickListener(new ButtonSprite.OnClickListener()
		{
			@Override
			public void onClick(ButtonSprite pbuttonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				mainGame.sendSMS(1);
			}
		});

		// test info và cont
		mainGame.testCont();
		if (mainGame.isCont == 1)
		{
			buttonContSprite = new ButtonSprite(0, 0, buttonContRegion, mainGame.getVertexBufferObjectManager());
			mScene.attachChild(buttonContSprite);
			mScene.registerTouchArea(buttonContSprite);
			buttonContSprite.setOnClickListener(new ButtonSprite.OnClickListener()
			{

				@Override
				public void onClick(ButtonSprite pbuttonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					// Continues only with lives left; otherwise it shows the out-of-lives message
					// and stays on the menu.
					if (mainGame.infoLife > 0)
					{
						continueGame();
					}
					else
					{
						continueGameWithoutLife();
					}
				}
			});
		}

		if (MainGame.isVietNam)
		{
			mScene.registerTouchArea(buttonBuySprite);
		}
		else
		{
			buttonBuySprite.setVisible(false);
		}

		medalSprite = new AnimatedSprite(0, 0, medalRegion, mainGame.getEngine().getVertexBufferObjectManager());
		mScene.attachChild(medalSprite);
		{
			numbSprite[0] = new AnimatedSprite(0, 0, numbRegion, mainGame.getEngine().getVertexBufferObjectManager());
			mScene.attachChild(numbSprite[0]);
			// number.png is cut 4x3 into 12 tiles of 15x20 pixels (60/4, 60/3); this sprite shows
			// tile 10, past the ten digit tiles.
			numbSprite[0].setCurrentTileIndex(10);
			numbSprite[1] = new AnimatedSprite(0, 0, numbRegion, mainGame.getEngine().getVertexBufferObjectManager());
			mScene.attachChild(numbSprite[1]);
			// The formula keeps each index in 0..9, so only three digits show; for example,
			// infoLife 1234 gives tiles 2, 3, 4 and infoLife 57 gives 0, 5, 7.
			numbSprite[1].setCurrentTileIndex(((mainGame.infoLife / 100) % 10 + 10) % 10);
			numbSprite[2] = new AnimatedSprite(0, 0, numbRegion, mainGame.getEngine().getVertexBufferObjectManager());
			mScene.attachChild(numbSprite[2]);
			numbSprite[2].setCurrentTileIndex(((mainGame.infoLife / 10) % 10 + 10) % 10);
			numbSprite[3] = new AnimatedSprite(0, 0, numbRegion, mainGame.getEngine().getVertexBufferObjectManager());
			mScene.attachChild(numbSprite[3]);
			numbSprite[3].setCurrentTileIndex(Math.max(0, ((mainGame.infoLife % 10) + 10) % 10));
		}
		stageSprite = new AnimatedSprite(0, 0, stageRegion, mainGame.getEngine().getVertexBufferObjectManager());
		mScene.attachChild(stageSprite);
		// Stage numbers are 1-based and tiles are 0-based, so infoStage 1 shows tile 0; infoStage
		// must lie in 1..16 to match the 16 tiles.
		stageSprite.setCurrentTileIndex(mainGame.infoStage - 1);
		mScene.registerUpdateHandler(new IUpdateHandler()
		{

			@Override
			public void reset()
			{

			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// Nothing runs until 40 ms after onLoadResources; after that, every frame starts
				// the music if needed and lays out the sprites again.
				if (System.currentTimeMillis() > (testTime + 40))
				{

					if (backGroundMusic != null && !backGroundMusic.isPlaying() && !isPlayedMusic)
					{
						backGroundMusic.play();
						isPlayedMusic = true;
					}

					xCen = mainGame.getCamera().getCenterX();
					// With an 800x480 camera centred as above, xCen = 400 and yCen = 235, so xMin
					// = 0 and yMin = -5.
					yCen = mainGame.getCamera().getCenterY() - 5f;
					width = mainGame.getCamera().getWidth();
					height = mainGame.getCamera().getHeight();

					xMin = xCen - width / 2;
					xMax = xCen + width / 2;
					yMin = yCen - height / 2;
					medalSprite.setPosition(0, yMin);
					// Digits sit 18 pixels right of the medal and 15 pixels apart, matching the
					// 15-pixel width of each number tile.
					numbSprite[0].setPosition(medalSprite.getX() + 18, yMin + 15);
					numbSprite[1].setPosition(medalSprite.getX() + 18 + 15, yMin + 15);
					numbSprite[2].setPosition(medalSprite.getX() + 18 + 15 * 2, yMin + 15);
					numbSprite[3].setPosition(medalSprite.getX() + 18 + 15 * 3, yMin + 15);
					stageSprite.setPosition(xMin - 45, yMin + 47);

					// Without the buy button, a lone new-game button drops 79 pixels, and the
					// continue button, when present, sits 79 below it.
					if (!MainGame.isVietNam)
					{
						if (mainGame.isCont == 1)
						{
							buttonNewSprite.setPosition(xMin, yCen);
							buttonContSprite.setPosition(xMin, buttonNewSprite.getY() + 79);
						}
						else
						{
							buttonNewSprite.setPosition(xMin, yCen + 79);
						}

					}
					else
					{
						// With the buy button visible, the three buttons stack 73 pixels apart, or
						// two of them 79 apart when there is no continue button.
						if (mainGame.isCont == 1)
						{
							buttonNewSprite.setPosition(xMin, yCen);
							buttonContSprite.setPosition(xMin, buttonNewSprite.getY() + 73);
							buttonBuySprite.setPosition(xMin, buttonContSprite.getY() + 73);
						}
						else
						{
							buttonNewSprite.setPosition(xMin, yCen);
							buttonBuySprite.setPosition(xMin, buttonNewSprite.getY() + 79);
						}

					}

				}
			}

		});
		return mScene;
	}

	/**
	 * Acts on the isNew and isCont flags: isNew takes priority and starts a new game; isCont
	 * continues, or shows the out-of-lives message when infoLife is 0 or less.
	 */
	public void processSuggestLife()
	{
		if (isNew)
		{
			newGame();

		}
		else
		{
			if (isCont)
			{
				if (mainGame.infoLife > 0)
				{
					continueGame();
				}
				else
				{
					continueGameWithoutLife();
				}

			}
		}
	}

	/**
	 * Resets the saved progress first, so the GameScreen2D built below receives infoStage after
	 * resetInfo.
	 */
	public void newGame()
	{
		mainGame.resetInfo();
		MainGame.isLoading = true;
		System.out.println("IS LOADING");
		// Menu textures and audio are released before the loading scene is built, so the menu
		// can't be shown again without calling onLoadResources.
		this.onUnloadResoures(mainGame);
		System.out.println("UNLOADED");
		mainGame.myLoading = new Loading(mainGame, CAMERA_WIDTH, CAMERA_HEIGHT);
		mainGame.myLoading.onLoadResources(mainGame);
		Scene loadScene = mainGame.myLoading.onLoadScene(mainGame);
		mainGame.myGameScreen = new GameScreen2D(CAMERA_WIDTH, CAMERA_HEIGHT, mainGame.infoStage);
		System.out.println("NEW SCENE");
		// The loading scene, already loaded here, is what SceneSwitcher gets to show while the
		// game screen is prepared.
		SceneSwitcher.switchScene(mainGame, mainGame.myGameScreen, loadScene, mainGame.myLoading, true);
		System.out.println("SWITCH");
		mainGame.mySttScene = MainGame.SCENE_GAME;
		System.out.println("CHECK");
	}

	/**
	 * Same sequence as newGame but keeps the saved progress, and picks the screen type from
	 * infoStage.
	 */
	public void continueGame()
	{
		MainGame.isLoading = true;
		System.out.println("IS LOADING");
		this.onUnloadResoures(mainGame);
		System.out.println("UNLOADED");
		mainGame.myLoading = new Loading(mainGame, CAMERA_WIDTH, CAMERA_HEIGHT);
		System.out.println("NEW LOADING");
		mainGame.myLoading.onLoadResources(mainGame);
		System.out.println("ON LOAD RESOURCE LOADING");
		Scene loadScene = mainGame.myLoading.onLoadScene(mainGame);
		System.out.println("LOAD SCENE LOADING");

		// Stages 2 and 4 run on GameScreen3D and set SCENE_GAME3D; every other stage uses
		// GameScreen2D and SCENE_GAME.
		if (mainGame.infoStage == 2 || mainGame.infoStage == 4)
		{
			mainGame.myGameScreen3D = new GameScreen3D(CAMERA_WIDTH, CAMERA_HEIGHT, mainGame.infoStage);
			SceneSwitcher.switchScene(mainGame, mainGame.myGameScreen3D, loadScene, mainGame.myLoading, true);
			mainGame.mySttScene = MainGame.SCENE_GAME3D;
		}
		else
		{
			mainGame.myGameScreen = new GameScreen2D(CAMERA_WIDTH, CAMERA_HEIGHT, mainGame.infoStage);
			System.out.println("NEW SCENE");
			SceneSwitcher.switchScene(mainGame, mainGame.myGameScreen, loadScene, mainGame.myLoading, true);
			System.out.println("SWITCH");
			mainGame.mySttScene = MainGame.SCENE_GAME;
			System.out.println("CHECK");
		}

	}

	/**
	 * Clears the continue request and the counter, then shows a message whose language depends on
	 * isVietNam; the scene is not changed.
	 */
	public void continueGameWithoutLife()
	{
		isCont = false;
		count = 0;
		if (MainGame.isVietNam)
		{
			mainGame.showToast("Bạn đã hết mạng chơi, hãy mua thêm mạng hoặc chơi lại từ đầu!");
		}
		else
		{
			mainGame.showToast("Run out of life!");
		}
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity)
	{
		// Each resource is checked for null, so a call before onLoadResources, or after a partly
		// failed load, does not throw.
		if (buttonAtlas != null)
		{
			this.buttonAtlas.unload();
		}
		if (backgroundAtlas != null)
		{
			this.backgroundAtlas.unload();
		}
		if (virtualButtonAtlas != null)
		{
			this.virtualButtonAtlas.unload();
		}
		if (medalAtlas != null)
		{
			this.medalAtlas.unload();
		}
		if (numbAtlas != null)
		{
			this.numbAtlas.unload();
		}
		if (stageAtlas != null)
		{
			this.stageAtlas.unload();
		}
		if (backGroundMusic != null)
		{
			// Music and sound are released, so the menu audio can't play again until
			// onLoadResources makes new objects.
			this.backGroundMusic.release();
		}
		if (soundFire != null)
		{
			this.soundFire.release();
		}

	}

	/**
	 * Needs onLoadScene to have run first; passing true also freezes the update handler, so music
	 * start and layout stop with it.
	 */
	public void setIgnoreUpdateScene(boolean isUpdate)
	{
		mScene.setIgnoreUpdate(isUpdate);
	}

	/**
	 * Refreshes only the three digit sprites from the current infoLife, using the same formula as
	 * onLoadScene; slot 0 keeps its fixed tile.
	 */
	public void updateDisplayInfo()
	{
		try
		{
			numbSprite[1].setCurrentTileIndex(((mainGame.infoLife / 100) % 10 + 10) % 10);
			numbSprite[2].setCurrentTileIndex(((mainGame.infoLife / 10) % 10 + 10) % 10);
			numbSprite[3].setCurrentTileIndex(Math.max(0, ((mainGame.infoLife % 10) + 10) % 10));
		}
		catch (Exception e)
		{
		}
	}
}
