/*
 * GameScreen2D with background3d.png, set in the constructor before onLoadResources reads it.
 */
package com.pp.contra;

/**
 * Game scene of stages 2 and 4: GameScreen2D with the 3D stage art.
 */
public class GameScreen3D extends GameScreen2D
{
	public GameScreen3D(int pCameraWidth, int pCameraHeight, int pStage)
	{
		super(pCameraWidth, pCameraHeight, pStage);
		backgroundName = "background3d.png";
	}
}
