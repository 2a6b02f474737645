// Stand-in for AndEngine's MusicManager: no sound is mixed here.
package org.andengine.audio.music;

public class MusicManager {
}
