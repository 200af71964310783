/*
 * Like PlayerStartListener but checks the player field for null, since a failed play call can set
 * it to null.
 */
package unnamed;

import android.media.MediaPlayer;

class SafePlayerStartListener implements MediaPlayer.OnPreparedListener {
	SafePlayerStartListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	public void onPrepared(MediaPlayer mp) {
		if (this.audioPlayer.player != null) {
			this.audioPlayer.player.start();
		}
	}

	final AudioPlayer audioPlayer;
}
