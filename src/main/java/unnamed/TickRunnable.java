/*
 * Reports elapsed whole seconds to the listener, then reposts itself every tickIntervalMs until
 * stopRecording or cancel removes it. Example: 2500 ms elapsed reports 2.
 */
package unnamed;

class TickRunnable implements Runnable {
	TickRunnable(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	public void run() {
		if (this.voiceRecorder.listener != null)
			this.voiceRecorder.listener
					.setStatus((int) (System.currentTimeMillis() - this.voiceRecorder.startTime) / 1000);

		this.voiceRecorder.handler.postDelayed(this, this.voiceRecorder.tickIntervalMs);
	}

	final VoiceRecorder voiceRecorder;
}
