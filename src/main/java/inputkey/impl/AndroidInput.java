/*
 * Implements Input by holding the View passed to its constructor.
 */
package inputkey.impl;

import android.view.View;

import inputkey.Input;

/**
 * Input read from the touches of a view.
 */
public class AndroidInput implements Input
{
	private View view;

	public AndroidInput(View view)
	{
		this.view = view;
	}
}
