/*
 * Lists the SMS numbers; purchase messages go to the first.
 */
package bgate.contra.androidregister;

public class Database
{
	// Placeholder short code; the real one comes from the carrier.
	public static final String[] GAME_NUMBER = { "8000" };
}
