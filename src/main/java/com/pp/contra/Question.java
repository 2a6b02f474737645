/*
 * A full-camera picture scene that only swaps Loading's picture for question.png.
 */
package com.pp.contra;

/**
 * End of stage scene: the question picture.
 */
public class Question extends Loading
{
	public Question(MainGame myGame, int pCameraWidth, int pCameraHeight)
	{
		super(myGame, pCameraWidth, pCameraHeight, "question.png");
	}
}
