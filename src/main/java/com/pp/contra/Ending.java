/*
 * A full-camera picture scene that only swaps Loading's picture for ending.png.
 */
package com.pp.contra;

/**
 * Ending scene: the ending picture.
 */
public class Ending extends Loading
{
	public Ending(MainGame myGame, int pCameraWidth, int pCameraHeight)
	{
		super(myGame, pCameraWidth, pCameraHeight, "ending.png");
	}
}
