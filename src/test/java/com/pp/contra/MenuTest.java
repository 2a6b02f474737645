/*
 * Tests the first start: the splash logo, the menu it leads to, and which menu buttons show with
 * and without stored progress.
 */
package com.pp.contra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void freshStartShowsSplashThenMenuWithNewOnly() {
		Player player = new Player();
		assertEquals(448, player.game.getCamera().getHeight(), 0);
		assertEquals("picture/logo.png", player.background());
		// 2500 ms passes the two-second splash with room left for the switch.
		player.run(2500);
		assertEquals(MainGame.SCENE_MENU, player.game.mySttScene);
		assertTrue(player.game.getIScenePattern() instanceof MenuGame);
		assertFalse(MainGame.isLoading);
		assertNotNull(player.shown("menu/newButton.png"));
		// Continue shows only when progress is stored.
		assertNull(player.shown("menu/contButton.png"));
		assertEquals("x005", player.lives());
		assertTrue(player.game.myMenuGame.backGroundMusic.isPlaying());
	}

	@Test
	public void storedProgressOffersContinueAndKeepsBuyLifeHidden() {
		Player.stored(3, 7);
		Player player = Player.atMenu();
		assertNotNull(player.shown("menu/contButton.png"));
		assertEquals("x007", player.lives());
		// Stored stage 3 shows stage tile 2.
		assertEquals(2, player.shown("stage.png").getCurrentTileIndex());
		// Child 1 is the buy-life button, which stays hidden; tapping where it sits must not open
		// the buy dialog.
		AnimatedSprite buyLife = player.scene().getChildren().get(1);
		assertEquals("menu/buylifeButton.png", buyLife.getTiledTextureRegion().getAssetPath());
		assertFalse(buyLife.isVisible());
		player.tap(buyLife);
		player.run(100);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
