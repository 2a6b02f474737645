/*
 * Tests that progress survives a relaunch, and when a promotion screen's result closes the game.
 */
package com.pp.contra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

	@Test
	public void progressSurvivesARelaunch() {
		Player first = Player.atMenu();
		first.game.infoStage = 3;
		first.game.infoLife = 12;
		// Pausing and stopping the first activity saves its stage and lives for the next one.
		first.controller.pause().stop();
		Player next = Player.atMenu();
		assertEquals("x012", next.lives());
		next.choose("menu/contButton.png");
		assertEquals(MainGame.SCENE_GAME, next.game.mySttScene);
		assertEquals(2, next.shown("stage.png").getCurrentTileIndex());
	}

	@Test
	public void promotionResultClosesTheGameOnlyWhenMandatoryAtStart() {
		MainGame game = Player.atMenu().game;
		game.onActivityResult(0, 100, new Intent().putExtra("showAt", "start").putExtra("viewMandatory", "false"));
		// Only result 100 with viewMandatory true at start finishes the activity; 99, or not
		// mandatory, leaves it running.
		game.onActivityResult(0, 99, new Intent().putExtra("showAt", "start").putExtra("viewMandatory", "true"));
		assertFalse(game.isFinishing());
		game.onActivityResult(0, 100, new Intent().putExtra("showAt", "start").putExtra("viewMandatory", "true"));
		assertTrue(game.isFinishing());
	}
}
