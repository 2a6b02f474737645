// Stand-in for AndEngine's Music: keeps the play and pause state of a track; plays no sound.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mReleased;

	public void play() {
		checkNotReleased();
		mPlaying = true;
	}

	public void pause() {
		checkNotReleased();
		mPlaying = false;
	}

	public void resume() {
		play();
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Ignored here; AndEngine's Music passes looping to its MediaPlayer.
	 */
	public void setLooping(boolean pLooping) {
	}

	public void setVolume(float pVolume) {
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isReleased() {
		return mReleased;
	}

	private void checkNotReleased() {
		// a released MediaPlayer throws the same way
		if (mReleased) {
			throw new IllegalStateException("Music already released");
		}
	}
}
