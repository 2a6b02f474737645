/*
 * Lifecycle of one scene: resources load first, onLoadScene then builds a Scene from them, and
 * onUnloadResoures frees them once the scene has been replaced.
 */
package bgate.contra.scenemanager;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A scene of the game: it loads its resources, builds its Scene and releases the resources again.
 */
public interface IScenePattern
{
	public void onLoadResources(BaseGameActivity mBaseGameActivity);

	public Scene onLoadScene(BaseGameActivity mBaseGameActivity);

	public void onUnloadResoures(BaseGameActivity mBaseGameActivity);
}
