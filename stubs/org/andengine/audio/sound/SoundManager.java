// Stand-in for AndEngine's SoundManager: no sound is mixed here.
package org.andengine.audio.sound;

public class SoundManager {
}
