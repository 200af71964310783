/*
 * Plays voice clips through one lazily created MediaPlayer, held in the package-visible player
 * field so the prepared listeners can start it. playPathOrUrl resolves a relative path against the
 * local storage directory first and falls back to the file server URL; calling it again with the
 * current path resumes instead of reloading. playLocalPath reloads from an absolute path on every
 * non-empty call. A setup exception sets player to null, and the next play call builds a fresh one
 * with the stored completion listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

	/**
	 * Sentinel meaning no stream type was chosen, so setAudioStreamType is skipped and the player
	 * keeps its default.
	 */
	public static int UNSET_STREAM_TYPE = -1;
	public static int STREAM_DEFAULT = 0;
	private String currentPath;

	MediaPlayer player;
	private MediaPlayer.OnCompletionListener completionListener;
	private int streamType = UNSET_STREAM_TYPE;

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public int getStreamType() {
		return this.streamType;
	}

	public String getCurrentPath() {
		return this.currentPath;
	}

	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}

	/**
	 * Creates the player if needed so the listener can be set early. A failed play drops the
	 * player; the listener is kept and set on the next one.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		if (player == null)
			player = new MediaPlayer();

		completionListener = listener;
		player.setOnCompletionListener(listener);
	}

	@SuppressWarnings("deprecation")
	public void playPathOrUrl(String pathOrUrl, Context context) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(completionListener);
		}

		if (TextUtils.isEmpty(pathOrUrl))
			return;

		// A different path resets and loads; the same path only calls start, for example to resume
		// after pause.
		if (!pathOrUrl.equals(this.currentPath)) {
			player.reset();
			try {
				// Example: "topic/a.amr" plays from STORAGE_DIR + "topic/a.amr" if that file
				// exists, else from FILE_URL + "topic/a.amr".
				File file = new File(AppConstants.STORAGE_DIR + pathOrUrl);
				if (file.exists()) {
					player.setDataSource(AppConstants.STORAGE_DIR + pathOrUrl); // 绑定播放源
				} else {
					final Uri uri = Uri.parse(AppConstants.FILE_URL
							+ pathOrUrl);
					player.setDataSource(context, uri); // 绑定播放源
				}
				if (this.streamType != AudioPlayer.UNSET_STREAM_TYPE) {
					player.setAudioStreamType(this.streamType);
				}
				player.prepareAsync(); // 异步缓冲
				// The listener starts the player once asynchronous buffering finishes.
				player.setOnPreparedListener(new PlayerStartListener(this));
			} catch (IllegalArgumentException e) {
				player = null;
				e.printStackTrace();
			} catch (IllegalStateException e) {
				player = null;
				e.printStackTrace();
			} catch (IOException e) {
				player = null;
				e.printStackTrace();
			}
			// After a failure currentPath is cleared, so retrying the same path reloads instead of
			// taking the resume branch.
			this.currentPath = player != null ? pathOrUrl : null;
		} else {
			if (player != null)
				player.start(); // 开始播放
		}
	}

	@SuppressWarnings("deprecation")
	public void playLocalPath(String localPath) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(completionListener);
		}

		if (TextUtils.isEmpty(localPath))
			return;

		player.reset();
		try {
			player.setDataSource(localPath); // 绑定播放源
			if (this.streamType != AudioPlayer.UNSET_STREAM_TYPE) {
				player.setAudioStreamType(this.streamType);
			}
			player.prepareAsync(); // 异步缓冲
			player.setOnPreparedListener(new SafePlayerStartListener(this));
		} catch (IllegalArgumentException e) {
			player = null;
			e.printStackTrace();
		} catch (IllegalStateException e) {
			player = null;
			e.printStackTrace();
		} catch (IOException e) {
			player = null;
			e.printStackTrace();
		}
		// Unlike playPathOrUrl, the path is recorded even when setup failed.
		this.currentPath = localPath;
	}

	public void stop() {
		if (player != null)
			player.stop();
	}

	public void pause() {
		if (player != null)
			player.pause();
	}

	public boolean isPlaying() {
		if (player != null)
			return player.isPlaying();

		return false;
	}

	/**
	 * Stops and releases the player only while it is playing; the field keeps its reference
	 * afterwards.
	 */
	public void release() {
		if (player != null && player.isPlaying()) {
			player.stop();
			player.release();
		}
	}

}
