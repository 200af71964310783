/*
 * Starts the owning AudioPlayer's player when asynchronous preparation finishes; it reads the
 * field, not the mp argument.
 */
package unnamed;

import android.media.MediaPlayer;

class PlayerStartListener implements MediaPlayer.OnPreparedListener {
	PlayerStartListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	public void onPrepared(MediaPlayer mp) {
		this.audioPlayer.player.start();
	}

	final AudioPlayer audioPlayer;
}
