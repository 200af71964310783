/*
 * Runs on the recorder's handler to begin a recording. It creates a temporary audio file under a
 * per-day "topic/yyyy/MM/dd" folder, configures and prepares the MediaRecorder, then starts it and
 * sets recording. Each failure frees the recorder, nulls the field and reports through the
 * listener. Recording then stays false, so a later start can retry.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PrepareRecordingTask implements Runnable {
	PrepareRecordingTask(VoiceRecorder voiceRecorder) {
		this.voiceRecorder = voiceRecorder;
	}

	@SuppressLint({ "SimpleDateFormat", "InlinedApi" })
	public void run() {
		// A second start while recording is ignored.
		if (this.voiceRecorder.recording) {
			return;
		}
		this.voiceRecorder.outputFile = StorageUtils
				.createTempAudioFile(AppConstants.STORAGE_DIR
						+ "topic/"
						+ new SimpleDateFormat("yyyy/MM/dd").format(new Date()));

		// No file could be created; this is reported with an empty message.
		if (this.voiceRecorder.outputFile == null) {
			this.voiceRecorder.reportEmptyError();
			return;
		}

		if (!this.voiceRecorder.recording) {
			try {
				if (this.voiceRecorder.recorder == null) {
					this.voiceRecorder.recorder = new MediaRecorder();
				}
				this.voiceRecorder.recorder.setAudioSource(1);
				this.voiceRecorder.recorder.setOutputFormat(3);
				this.voiceRecorder.recorder.setAudioEncoder(1);
				this.voiceRecorder.recorder.setAudioSamplingRate(8000);
				this.voiceRecorder.recorder.setAudioEncodingBitRate(67000);
				this.voiceRecorder.recorder.setOutputFile(this.voiceRecorder.outputFile
						.getAbsolutePath());

				this.voiceRecorder.recorder.prepare();
			} catch (IllegalStateException e) {
				if (this.voiceRecorder.recorder != null) {
					this.voiceRecorder.recorder.reset();
					this.voiceRecorder.recorder.release();
					this.voiceRecorder.recorder = null;
				}
				e.printStackTrace();
				this.voiceRecorder.reportError("设备不支持录音");
				return;
			} catch (IOException e) {
				if (this.voiceRecorder.recorder != null) {
					this.voiceRecorder.recorder.reset();
					this.voiceRecorder.recorder.release();
					this.voiceRecorder.recorder = null;
				}
				e.printStackTrace();
				this.voiceRecorder.reportError("设备不支持录音");

				return;
			} catch (RuntimeException e) {
				try {
					if (this.voiceRecorder.recorder != null) {
						this.voiceRecorder.recorder.reset();
						this.voiceRecorder.recorder.release();
					}
				} catch (RuntimeException e1) {
				}

				this.voiceRecorder.recorder = null;
				e.printStackTrace();
				this.voiceRecorder.reportError("设备不支持录音");
				return;
			}

			try {
				if (this.voiceRecorder.recorder != null) {
					// startTime is taken just before start, so the tick and the minimum-length
					// check measure from here.
					this.voiceRecorder.startTime = System.currentTimeMillis();
					this.voiceRecorder.recorder.start();
				}
			} catch (RuntimeException e) {
				try {
					if (this.voiceRecorder.recorder != null) {
						this.voiceRecorder.recorder.reset();
						this.voiceRecorder.recorder.release();
					}
				} catch (RuntimeException e1) {
				}
				this.voiceRecorder.recorder = null;
				// A start failure is reported with an empty message, unlike the setup failures
				// above.
				this.voiceRecorder.reportEmptyError();
				return;
			}

			this.voiceRecorder.recording = true;
		}
	}

	final VoiceRecorder voiceRecorder;
}
