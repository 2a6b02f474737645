/*
 * Shows the logo through a Loading scene and adds up engine update time on it. Once two seconds
 * have passed, it frees the logo and asks MainGame for the menu. mainGame is set in
 * onLoadResources, so that call must come before onLoadScene.
 */
package bgate.contra.scenemanager;

import com.pp.contra.Loading;
import com.pp.contra.MainGame;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The logo shown at start. After about two seconds of engine updates it hands over to the menu,
 * once.
 */
public class SplashGameScene implements IScenePattern
{
	private static final float SPLASH_SECONDS = 2f;

	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	private MainGame mainGame;
	private Loading logo;
	private float elapsedSeconds;
	/**
	 * Guards the handover, because the handler keeps firing every frame past two seconds until the
	 * menu replaces this scene.
	 */
	private boolean isHandedOver;

	public SplashGameScene(int pCameraWidth, int pCameraHeight)
	{
		CAMERA_WIDTH = pCameraWidth;
		CAMERA_HEIGHT = pCameraHeight;
	}

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity)
	{
		mainGame = (MainGame) mBaseGameActivity;
		logo = new Loading(mainGame, CAMERA_WIDTH, CAMERA_HEIGHT, "logo.png");
		logo.onLoadResources(mBaseGameActivity);
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity)
	{
		Scene mScene = logo.onLoadScene(mBaseGameActivity);
		mScene.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{
			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				elapsedSeconds += pSecondsElapsed;
				// With 0.5 second frames, the sum reaches 2.0 on the fourth update, and the
				// handover runs there.
				if (elapsedSeconds >= SPLASH_SECONDS && !isHandedOver)
				{
					isHandedOver = true;
					// The logo atlas is freed before the menu switch starts.
					onUnloadResoures(mainGame);
					mainGame.backToMenu();
				}
			}
		});
		return mScene;
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity)
	{
		logo.onUnloadResoures(mBaseGameActivity);
	}
}
