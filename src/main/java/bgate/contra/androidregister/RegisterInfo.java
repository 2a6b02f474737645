/*
 * Sends a text through the default SmsManager and learns how the send went from a broadcast. The
 * constructor registers a receiver for an action built from the package and the game name, and
 * sendSMS attaches a PendingIntent carrying that action. The receiver stores the outcome in result
 * before calling processTransaction, which can then read it through getResult. The context must be
 * a MainGame for that cast to work.
 */
package bgate.contra.androidregister;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;

import com.pp.contra.MainGame;

/**
 * Sends the register and buy messages by SMS. When the carrier reports the send, the result is
 * kept (1 sent, 0 failed) and the game's processTransaction runs.
 */
public class RegisterInfo
{

	private Context context;
	private String sentAction;
	private byte result;

	public RegisterInfo(final Context context, String game)
	{
		this.context = context;
		// One action per game name, so each instance hears only its own reports; for example,
		// package p and game g give p.SMS_SENT_g.
		sentAction = context.getPackageName() + ".SMS_SENT_" + game;
		context.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context receiverContext, Intent intent)
			{
				// Any code other than RESULT_OK, such as a generic failure, stores 0.
				result = (byte) (getResultCode() == Activity.RESULT_OK ? 1 : 0);
				((MainGame) context).processTransaction();
			}
		}, new IntentFilter(sentAction), Context.RECEIVER_NOT_EXPORTED);
	}

	public boolean checkConnection()
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False when there is no active network, since getActiveNetworkInfo then gives null.
		return info != null && info.isConnected();
	}

	public void sendSMS(String number, String text)
	{
		// The explicit package, together with the not-exported receiver, keeps the report inside
		// this app.
		Intent sent = new Intent(sentAction).setPackage(context.getPackageName());
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, sent,
				PendingIntent.FLAG_IMMUTABLE);
		SmsManager.getDefault().sendTextMessage(number, null, text, sentIntent, null);
	}

	public byte getResult()
	{
		// Stays 0 until the first report arrives; after that it holds the latest report.
		return result;
	}
}
