/*
 * Runs on the recorder's handler to abandon a recording: it cancels the pending time-limit stop
 * and the tick, frees the MediaRecorder and deletes the partial file without giving the listener a
 * result.
 */
package unnamed;

class CancelRecordingTask implements Runnable {
	CancelRecordingTask(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	public void run() {
		this.voiceRecorder.handler.removeCallbacks(this.voiceRecorder.stopRunnable);
		this.voiceRecorder.handler.removeCallbacks(this.voiceRecorder.tickRunnable);

		if (this.voiceRecorder.recording) {
			if (this.voiceRecorder.recorder != null) {
				try {
					// stop can throw when nothing was captured; the exception is caught so release
					// still runs.
					this.voiceRecorder.recorder.stop();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				this.voiceRecorder.recorder.release();
				this.voiceRecorder.recorder = null;
			}
			this.voiceRecorder.recording = false;

			this.voiceRecorder.deleteOutputFile();
		}
	}

	final VoiceRecorder voiceRecorder;
}
