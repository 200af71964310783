/*
 * Posted to the handler so tasks already queued run first. It quits the handler's looper and nulls
 * handler, after which start and release do nothing.
 */
package unnamed;

class ReleaseRecorderTask implements Runnable {
	ReleaseRecorderTask(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	public void run() {
		if (this.voiceRecorder.handler != null) {
			this.voiceRecorder.handler.getLooper().quit();
			this.voiceRecorder.handler = null;
		}
	}

	final VoiceRecorder voiceRecorder;
}
