/*
 * Posted at maxDurationMs by VoiceRecorder.start to stop a recording that reaches its time limit.
 */
package unnamed;

class StopRecordingRunnable implements Runnable {
	StopRecordingRunnable(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	public void run() {
		this.voiceRecorder.stopRecording();
	}

	final VoiceRecorder voiceRecorder;
}
