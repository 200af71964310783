/*
 * Every helper is static. Key-value data goes through one SharedPreferences file, looked up on
 * each call and written with commit, which writes synchronously; its boolean result is ignored.
 * The file helpers log errors instead of throwing and show failure by returning null or by doing
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储：键值保存在 SharedPreferences（userInfo）里，另有文件的复制与创建。
 */
public class StorageUtils {
	private static final String TAG = StorageUtils.class.getSimpleName();

	/**
	 * 登录回应里的服务端开关：购药入口（buySW、buyName、buyUrl）与精品推荐（recSW、recUrl、recUpdTime）。
	 */
	private static final String[] SERVER_SETTING_KEYS = { "buySW", "buyName", "buyUrl", "recSW", "recUrl",
			"recUpdTime" };

	/**
	 * Looked up again on each call; the system returns the same instance for the same name.
	 */
	private static SharedPreferences preferences() {
		return MyApplication.getInstance().getSharedPreferences(AppConstants.USER_INFO_KEY,
				Context.MODE_PRIVATE);
	}

	public static void putUserString(String key, String value) {
		preferences().edit().putString(key, value).commit();
	}

	/**
	 * 没有保存过时为 null。
	 */
	public static String getUserString(String key) {
		return preferences().getString(key, null);
	}

	/**
	 * 保存登录回应（result 对象，没有时为回应本身）中带有的服务端开关。
	 */
	public static void saveBuyInfo(String loginResponse) {
		// Only keys present in the reply are written, so an absent key keeps its earlier value.
		// JSON that cannot be parsed saves nothing and is logged.
		try {
			JSONObject response = new JSONObject(loginResponse);
			JSONObject result = response.optJSONObject("result");
			if (result == null) {
				result = response;
			}
			SharedPreferences.Editor editor = preferences().edit();
			for (String key : SERVER_SETTING_KEYS) {
				if (result.has(key)) {
					editor.putString(key, result.optString(key));
				}
			}
			editor.commit();
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 注册、登录回应（result 对象）里带有 jumpType 时，保存为登录后要执行的跳转（jump_type、jump_data），
	 * 由 MainActivity 执行一次后 clearJumpInfo。
	 */
	public static void saveContactJumpInfo(JSONObject response) {
		JSONObject result = response.optJSONObject("result");
		if (result != null && result.has("jumpType")) {
			// saveTime stores the current time in milliseconds as text; clearJumpInfo leaves it in
			// place.
			preferences().edit().putString("jump_type", result.optString("jumpType"))
					.putString("jump_data", result.optString("jumpData"))
					.putString("saveTime", String.valueOf(System.currentTimeMillis())).commit();
		}
	}

	public static void clearJumpInfo() {
		preferences().edit().remove("jump_type").remove("jump_data").commit();
	}

	/**
	 * 复制文件，目标目录不存在时先建立；失败只记日志。
	 */
	public static void copyFile(String srcPath, String destPath) {
		File dest = new File(destPath);
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcPath);
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Log.e(TAG, "copy " + srcPath + " -> " + destPath, e);
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 在 dir 下建一个新的录音文件（.amr）；建不了时为 null。
	 */
	public static File createTempAudioFile(String dir) {
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return null;
		}
		File file = new File(folder, StringUtils.randomString(10) + ".amr");
		try {
			// createNewFile returns false when the name is already taken, and that case also gives
			// null.
			return file.createNewFile() ? file : null;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * 文件大小的文字，如 "356K"、"1.2M"。
	 */
	public static String formatSize(String path) {
		long size = new File(path).length();
		if (size < 1024 * 1024) {
			// Rounds up to whole KB: 0 bytes gives "0K", 1 byte "1K", 1025 bytes "2K". A missing
			// file has length 0 and so gives "0K".
			return (size + 1023) / 1024 + "K";
		}
		// Example: 1,258,291 bytes / 1024 / 1024 ≈ 1.2 gives "1.2M"; Locale.CHINA keeps the
		// decimal separator a dot.
		return String.format(Locale.CHINA, "%.1fM", size / 1024f / 1024f);
	}

	/**
	 * content: 或 file: Uri 对应的文件路径；取不到时为 null。
	 */
	public static String getPathForDocument(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// Returns the first row's DATA column, or null when the query has no rows.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}
}
