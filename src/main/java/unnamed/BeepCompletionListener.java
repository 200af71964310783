/*
 * Completion listener for the scan beep player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ScanQrCodeActivity;

/**
 * Rewinds the scan beep once it has played, so the next scan can play it again.
 */
public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScanQrCodeActivity activity;

	public BeepCompletionListener(ScanQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rewinding leaves the player at the start, so the next start call plays the whole sound
		// rather than starting at its end.
		mp.seekTo(0);
	}
}
