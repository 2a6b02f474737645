/*
 * Drives a real MainGame under Robolectric. Each Player builds and resumes a new activity. run
 * idles the paused main looper, which runs posted tasks and the engine updates the tests wait for.
 * shown and lives read the current scene's children, and tap turns scene coordinates into touches
 * on the render surface.
 */
package com.pp.contra;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays MainGame as a person does: starts it, lets the engine run, taps the render surface.
 */
class Player {

	/**
	 * setup runs create, start and resume, and makes the activity visible.
	 */
	final ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class).setup();
	final MainGame game = controller.get();

	/** Stores progress as an earlier session of the game left it. */
	static void stored(int stage, int life) {
		// commit writes at once, so an activity started afterwards reads these values.
		RuntimeEnvironment.getApplication().getSharedPreferences(MainGame.PREFS_NAME, 0).edit()
				.putInt("stage", stage).putInt("life", life).commit();
	}

	/** Starts the game and waits until the splash has handed over to the menu. */
	static Player atMenu() {
		Player player = new Player();
		player.run(2500);
		return player;
	}

	void run(long millis) {
		// Advances the looper clock by millis, running every task that falls due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	/** The asset of the scene's background picture. */
	String background() {
		return ((SpriteBackground) scene().getBackground()).getSprite().getTiledTextureRegion().getAssetPath();
	}

	/** The shown sprite with the given asset, or null. */
	AnimatedSprite shown(String asset) {
		for (AnimatedSprite sprite : scene().getChildren()) {
			// Only visible sprites count, so a hidden button gives null.
			if (sprite.isVisible() && sprite.getTiledTextureRegion().getAssetPath().equals(asset)) {
				return sprite;
			}
		}
		return null;
	}

	/** The life counter as shown: 'x' and three digits. */
	String lives() {
		StringBuilder shown = new StringBuilder();
		for (AnimatedSprite sprite : scene().getChildren()) {
			// Only number.png sprites count, in attach order; tiles 10, 0, 1 and 5 read as x015.
			if (sprite.getTiledTextureRegion().getAssetPath().equals("button/number.png")) {
				int tile = sprite.getCurrentTileIndex();
				shown.append(tile == 10 ? "x" : String.valueOf(tile));
			}
		}
		return shown.toString();
	}

	/** Taps the middle of a sprite on the render surface. */
	void tap(AnimatedSprite sprite) {
		// The render surface is the first child of the content view's first child.
		View surface = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		BoundCamera camera = game.getCamera();
		// Scene to pixels: with a camera 800 wide on a surface 400 wide, a centre at x 100 taps at
		// 50.
		float x = (sprite.getX() + sprite.getWidth() / 2 - camera.getXMin()) * surface.getWidth() / camera.getWidth();
		float y = (sprite.getY() + sprite.getHeight() / 2 - camera.getYMin()) * surface.getHeight() / camera.getHeight();
		// A down and then an up at the same point make one tap.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Presses Back and returns the latest dialog shown. */
	AlertDialog back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Gives the latest dialog of the whole test, so a Back that shows none returns an older
		// dialog or null.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a dialog's button and lets the click run. */
	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		run(200);
	}

	/** Taps a menu button and lets the scene switch finish. */
	void choose(String button) {
		// Throws if the button is not shown or is not a ButtonSprite.
		tap((ButtonSprite) shown(button));
		run(200);
	}
}
