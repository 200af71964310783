/*
 * Records short voice clips by posting tasks to one Handler, so preparing, stopping, cancelling
 * and releasing run in posting order on that handler's thread. start queues the prepare task, a
 * stop at maxDurationMs and the first tick. stopRecording then hands the file path and the length
 * in seconds to the listener, or deletes the file and reports an error when the clip is shorter
 * than minDurationMs. The fields are package-visible because the task classes read and write them.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

public class VoiceRecorder {
	final StatusListener listener;
	MediaRecorder recorder;

	File outputFile;

	private final long maxDurationMs, minDurationMs;

	boolean recording = false;

	Handler handler;

	long startTime = 0;
	Runnable stopRunnable = new StopRecordingRunnable(this);
	Runnable tickRunnable = new TickRunnable(this);

	final long tickIntervalMs;

	public VoiceRecorder(StatusListener listener, long maxDurationMs,
			long minDurationMs, long tickIntervalMs) {
		// A Handler built without a looper argument binds to the constructing thread's looper.
		this.handler = new Handler();
		this.listener = listener;
		this.maxDurationMs = maxDurationMs;
		this.minDurationMs = minDurationMs;
		this.tickIntervalMs = tickIntervalMs;
	}

	public void start() {
		if (handler != null) {
			handler.post(new PrepareRecordingTask(this));
			handler.postDelayed(this.stopRunnable, this.maxDurationMs);
			handler.post(this.tickRunnable);
		}
	}

	public void stop() {
		handler.post(new StopRecordingTask(this));
	}

	/**
	 * recording is checked on the caller's thread, so a cancel issued before the prepare task has
	 * run is dropped.
	 */
	public void cancel() {
		if (this.recording) {
			this.handler.post(new CancelRecordingTask(this));
		}
	}

	final void stopRecording() {
		handler.removeCallbacks(this.stopRunnable);
		handler.removeCallbacks(this.tickRunnable);

		if (this.recording) {
			if (this.recorder != null) {
				try {
					this.recorder.stop();
				} catch (RuntimeException e) {

				}
				this.recorder.release();
				this.recorder = null;
			}
			this.recording = false;
			// Example: with minDurationMs 1000, a 600 ms clip deletes the file and reports
			// "录音时间太短"; a 3700 ms clip is dispatched with 3.
			long timeElapsedMs = System.currentTimeMillis() - this.startTime;
			boolean error = false;
			if ((timeElapsedMs < this.minDurationMs)
					|| (this.outputFile == null)) {
				error = true;
				deleteOutputFile();
			}

			if (error) {
				reportError("录音时间太短");
			} else if (this.listener != null)
				this.listener.dispatch(this.outputFile.getAbsolutePath(),
						Integer.valueOf((int) (timeElapsedMs / 1000L)));
		}
	}

	public void release() {
		if (handler != null) {
			handler.post(new ReleaseRecorderTask(this));
		}
	}

	public int getAmplitude() {
		// Returns 0 while not recording.
		return (this.recording) && (this.recorder != null) ? this.recorder
				.getMaxAmplitude() : 0;
	}

	final void deleteOutputFile() {
		if (this.outputFile != null)
			this.outputFile.delete();
	}

	final void reportEmptyError() {
		reportError("");
	}

	final void reportError(String message) {
		if (this.listener != null)
			this.listener.setStatusMessage(0, message);
	}
}
