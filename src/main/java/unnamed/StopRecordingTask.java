/*
 * Posted by VoiceRecorder.stop so stopRecording runs in handler order, after any pending prepare
 * task.
 */
package unnamed;

class StopRecordingTask implements Runnable {
	StopRecordingTask(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	public void run() {
		this.voiceRecorder.stopRecording();
	}

	final VoiceRecorder voiceRecorder;
}
