/*
 * A Runnable that writes an empty marker file, so it can run off the main thread. mkdirs runs
 * first, so a missing folder doesn't make createNewFile fail.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Creates the ".nomedia" file so the gallery skips the app's storage folder.
 */
public class NoMediaTask implements Runnable {
	final Context context;
	final File nomedia;

	public NoMediaTask(Context context, File nomedia) {
		this.context = context;
		this.nomedia = nomedia;
	}

	@Override
	public void run() {
		try {
			nomedia.getParentFile().mkdirs();
			// createNewFile returns false without error when the file already exists, so running
			// the task again does no harm.
			nomedia.createNewFile();
		} catch (IOException e) {
			// A failure is only logged, and the task ends quietly.
			Log.e(NoMediaTask.class.getSimpleName(), e.getMessage(), e);
		}
	}
}
