/*
 * Switches the engine between scenes through a loading picture, while the shared
 * MainGame.isLoading marks that a switch is in progress.
 */
package bgate.contra.scenemanager;

import android.os.Handler;
import android.os.Looper;

import com.pp.contra.MainGame;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneSwitcher
{
	/**
	 * Shows loadScene at once, then on a later pass of the main looper loads the next scene and
	 * sets it on the engine. unloadLoading releases the loading scene's resources after that. The
	 * loading flag is cleared when the next scene is up.
	 */
	public static void switchScene(final BaseGameActivity activity, final IScenePattern next, Scene loadScene,
			final IScenePattern loading, final boolean unloadLoading)
	{
		activity.getEngine().setScene(loadScene);
		// Posting defers the slow load to a later looper pass, so loadScene can show first; tests
		// run it by idling the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				next.onLoadResources(activity);
				activity.getEngine().setScene(next.onLoadScene(activity));
				if (unloadLoading)
				{
					loading.onUnloadResoures(activity);
				}
				// Cleared only after the new scene is set, so Back stays ignored for the whole
				// switch.
				MainGame.isLoading = false;
			}
		});
	}
}
