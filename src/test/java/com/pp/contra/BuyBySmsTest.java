/*
 * Tests buying lives by SMS through MainGame.sendSMS: the confirm dialog, the message it sends,
 * and what the carrier's report does. A report is faked by firing the SMS's sent PendingIntent
 * with a result code, which reaches RegisterInfo's receiver and so processTransaction. The cases
 * are a granted purchase, a refused one during a game, no network, and Cancel.
 */
package com.pp.contra;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;

import bgate.contra.androidregister.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class BuyBySmsTest {

	/** Asks to buy lives and answers OK; returns the SMS's sent report. */
	private static PendingIntent buyLife(Player player) {
		// Opening the confirm dialog pauses scene updates, as cancelResumesWithoutSending checks.
		player.game.sendSMS(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gửi tin nhắn để mua thêm mạng chơi!", shadowOf(dialog).getMessage());
		player.press(dialog, BUTTON_POSITIVE);
		// The shadow SmsManager records the send instead of sending.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(Database.GAME_NUMBER[0], sms.getDestinationAddress());
		assertEquals("AG CONTRA_6 UP", sms.getText());
		return sms.getSentIntent();
	}

	/** The carrier reports the send. */
	private static void report(Player player, PendingIntent sent, int result) throws Exception {
		// The result code becomes getResultCode in the receiver; idling lets the broadcast arrive.
		sent.send(player.game, result, null);
		player.run(200);
	}

	@Test
	public void grantedPurchaseAddsTenLivesOnce() throws Exception {
		Player player = Player.atMenu();
		PendingIntent sent = buyLife(player);
		// Nothing is added until the report comes.
		assertEquals(5, player.game.infoLife);
		report(player, sent, Activity.RESULT_OK);
		// 5 + 10 = 15, shown on the menu as x015 and saved under life.
		assertEquals("x015", player.lives());
		assertEquals(15, player.game.getSharedPreferences(MainGame.PREFS_NAME, 0).getInt("life", 0));
		assertFalse(player.scene().isIgnoreUpdate());
		// Firing the same report again must not add a second 10.
		report(player, sent, Activity.RESULT_OK);
		assertEquals(15, player.game.infoLife);
	}

	@Test
	public void refusedPurchaseInGameEndsTheGame() throws Exception {
		Player player = Player.atMenu();
		player.choose("menu/newButton.png");
		report(player, buyLife(player), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(5, player.game.infoLife);
		// gameStt 4 makes GameScreen2D's update handler go back to the menu.
		assertEquals(4, player.game.myGameScreen.gameStt);
		assertEquals(MainGame.SCENE_MENU, player.game.mySttScene);
	}

	@Test
	public void withoutNetworkNothingIsSentAndTheErrorResumes() {
		Player player = Player.atMenu();
		// No active network makes checkConnection false, so OK shows the error instead of sending.
		shadowOf((ConnectivityManager) player.game.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		player.game.sendSMS(1);
		player.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Không có kết nối mạng!", shadowOf(error).getMessage());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		// The engine stays stopped until the error dialog's neutral button is pressed.
		assertFalse(player.game.getEngine().isRunning());
		player.press(error, BUTTON_NEUTRAL);
		assertTrue(player.game.getEngine().isRunning());
		assertFalse(player.scene().isIgnoreUpdate());
	}

	@Test
	public void cancelResumesWithoutSending() {
		Player player = Player.atMenu();
		player.game.sendSMS(1);
		assertTrue(player.scene().isIgnoreUpdate());
		player.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(player.game.getEngine().isRunning());
		assertFalse(player.scene().isIgnoreUpdate());
	}
}
