// Stand-in for AndEngine's Sound: plays no sound.
package org.andengine.audio.sound;

public class Sound {

	/**
	 * Does nothing here, whereas AndEngine's release frees the sound from its pool.
	 */
	public void release() {
	}
}
