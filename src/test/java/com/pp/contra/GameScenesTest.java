/*
 * Tests the scene flow from the menu: new game and continue, Back in a game and in the menu, Back
 * during a switch, game over, and music following the activity lifecycle. Stored progress is
 * written with Player.stored before the activity starts, because the game reads it when it starts.
 */
package com.pp.contra;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScenesTest {

	private static Player inStageOne() {
		Player player = Player.atMenu();
		player.choose("menu/newButton.png");
		return player;
	}

	@Test
	public void newGameResetsProgressAndOpensStageOne() {
		// The stored stage 3 and 2 lives are ignored: a new game opens stage 1 with 5 lives.
		Player.stored(3, 2);
		Player player = inStageOne();
		assertEquals(MainGame.SCENE_GAME, player.game.mySttScene);
		assertSame(GameScreen2D.class, player.game.getIScenePattern().getClass());
		// choose idles for 200 ms, long enough for SceneSwitcher's posted load to finish.
		assertFalse(MainGame.isLoading);
		assertEquals("game/background2d.png", player.background());
		assertEquals(0, player.shown("stage.png").getCurrentTileIndex());
		assertEquals("x005", player.lives());
		assertTrue(player.game.myGameScreen.backGroundMusic.isPlaying());
	}

	@Test
	public void continueOpensTheSavedStageIn3DOnlyForStagesTwoAndFour() {
		for (int stage = 2; stage <= 4; stage++) {
			Player.stored(stage, 3);
			Player player = Player.atMenu();
			player.choose("menu/contButton.png");
			// Stages 2 and 4 open GameScreen3D and stage 3 opens GameScreen2D; each pass starts a
			// new activity.
			boolean in3D = stage != 3;
			assertEquals(in3D ? MainGame.SCENE_GAME3D : MainGame.SCENE_GAME, player.game.mySttScene);
			assertSame(in3D ? GameScreen3D.class : GameScreen2D.class, player.game.getIScenePattern().getClass());
			assertEquals(in3D ? "game/background3d.png" : "game/background2d.png", player.background());
			// The stage tile index is the stage minus one.
			assertEquals(stage - 1, player.shown("stage.png").getCurrentTileIndex());
			assertEquals("x003", player.lives());
		}
	}

	@Test
	public void continueWithoutLivesStaysInMenu() {
		Player.stored(3, 0);
		Player player = Player.atMenu();
		player.choose("menu/contButton.png");
		// Zero lives blocks continue with a toast and keeps the menu.
		assertEquals("Run out of life!", ShadowToast.getTextOfLatestToast());
		assertEquals(MainGame.SCENE_MENU, player.game.mySttScene);
		assertEquals("menu/background.png", player.background());
	}

	@Test
	public void backInGameSavesAndAsksCancelResumesOkReturnsToMenu() {
		Player player = inStageOne();
		// Lives are changed directly to show that Back saves the current value, 9, at once.
		player.game.infoLife = 9;
		AlertDialog dialog = player.back();
		assertEquals("Back to Menu?", shadowOf(dialog).getMessage());
		assertTrue(player.scene().isIgnoreUpdate());
		assertEquals(9, player.game.getSharedPreferences(MainGame.PREFS_NAME, 0).getInt("life", 0));
		// Cancel resumes scene updates.
		player.press(dialog, BUTTON_NEGATIVE);
		assertFalse(player.scene().isIgnoreUpdate());
		// OK goes to the menu and releases the stage music.
		player.press(player.back(), BUTTON_POSITIVE);
		assertEquals(MainGame.SCENE_MENU, player.game.mySttScene);
		assertEquals("menu/background.png", player.background());
		assertTrue(player.game.myGameScreen.backGroundMusic.isReleased());
		assertFalse(MainGame.isLoading);
	}

	@Test
	public void backIsIgnoredWhileASceneLoads() {
		Player player = Player.atMenu();
		// tap runs without idling, so the posted load has not run and isLoading is still true.
		player.tap(player.shown("menu/newButton.png"));
		assertTrue(MainGame.isLoading);
		// No dialog is shown during a switch, so the latest dialog is still none.
		assertNull(player.back());
		player.run(200);
		assertFalse(MainGame.isLoading);
	}

	@Test
	public void backInMenuAsksToExit() {
		Player player = Player.atMenu();
		AlertDialog dialog = player.back();
		assertEquals("Exit Game?", shadowOf(dialog).getMessage());
		player.press(dialog, BUTTON_NEGATIVE);
		assertFalse(player.game.isFinishing());
		player.press(player.back(), BUTTON_POSITIVE);
		assertTrue(player.game.isFinishing());
	}

	@Test
	public void gameOverReturnsToMenu() {
		Player player = inStageOne();
		// Set by hand; the next engine update inside run sees it and goes to the menu.
		player.game.myGameScreen.gameStt = 4;
		player.run(200);
		assertEquals(MainGame.SCENE_MENU, player.game.mySttScene);
		assertEquals("menu/background.png", player.background());
		assertFalse(MainGame.isLoading);
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() {
		Player player = inStageOne();
		Music music = player.game.myGameScreen.backGroundMusic;
		// Pausing the activity pauses the music, and resuming plays it again.
		player.controller.pause();
		assertFalse(music.isPlaying());
		player.controller.resume();
		assertTrue(music.isPlaying());
	}
}
