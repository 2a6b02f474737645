/*
 * Prints the menu as Robolectric renders it: the scene class, camera size and background asset,
 * then each visible button with its position, and the life counter.
 */
package com.pp.contra;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and prints what is on screen once the menu is up. Run with
 * mvn -q test -Dtest=StartGame (mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		Player player = Player.atMenu();
		MainGame game = player.game;
		System.out.println("Scene: " + game.getIScenePattern().getClass().getSimpleName()
				+ ", camera " + game.getCamera().getWidth() + "x" + game.getCamera().getHeight()
				+ ", background " + player.background());
		for (AnimatedSprite sprite : player.scene().getChildren()) {
			// Hidden buttons, such as the buy-life one, are skipped.
			if (sprite instanceof ButtonSprite && sprite.isVisible()) {
				System.out.println("Button: " + sprite.getTiledTextureRegion().getAssetPath() + " at "
						+ sprite.getX() + "," + sprite.getY());
			}
		}
		System.out.println("Lives: " + player.lives());
	}
}
