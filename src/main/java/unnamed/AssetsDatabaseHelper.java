/*
 * Installs a prebuilt database shipped in the app's assets into a directory under
 * AppConstants.STORAGE_DIR, then hands off to ChatDatabase.migrateDb. init fetches the lazily
 * created singleton and runs copyDatabaseIfNeeded with DB_NAME. Files the DatabaseFileFilter
 * accepts are deleted from the directory first; the asset is then copied in 1 KB chunks when the
 * target file is missing or smaller than a fixed byte threshold. Migration is skipped if the
 * directory cannot be created or the copy fails.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsDatabaseHelper {
	public static String DB_NAME = "ruyi_patient_2.5.0.db";
	private static String TAG = "AssetsDatabase";

	private static String DB_DIR = AppConstants.STORAGE_DIR + "patient_db/";
	private static AssetsDatabaseHelper instance = null;

	private Context context = null;

	private AssetsDatabaseHelper(Context ctx){
		context = ctx;
	}

	/**
	 * The first caller's Context is kept for the life of the process; a Context passed on later
	 * calls is ignored.
	 */
	public static AssetsDatabaseHelper getInstance(Context ctx){
		if (null == instance) {
			instance = new AssetsDatabaseHelper(ctx);
		}
		return instance;
	}

	public void copyDatabaseIfNeeded(String dbName){
		// With no Context the assets cannot be opened, so nothing is copied or migrated.
		if (null == context){
			return;
		}
		Log.i(TAG, String.format("Create database %s", dbName));

		String dbDir = getDbDir();
		String dbPath = getDbPath(dbName);
		File pluginDir = new File(dbDir);
		if (pluginDir.exists()){//remove old db file
			File[] files = pluginDir.listFiles(new DatabaseFileFilter(this));
			for (File file : files) {
				file.delete();
			}
		}
		File dbFile = new File(dbPath);
		// copy the bundled database when missing or truncated
		if (!dbFile.exists() || dbFile.length() < 5193920) {
			// The absent or short file is removed before the fresh copy is written.
			dbFile.delete();

			File dbDirAsFile = new File(dbDir);
			if (!dbDirAsFile.exists()){
				if (!dbDirAsFile.mkdirs()){
					Log.i(TAG, "Create \"" + dbDir + "\" fail!");
					return;
				}
			}
			// On failure the method returns before migrating, so migrateDb only runs on a file
			// that was already present or fully copied.
			if (!copyAssetToFile(dbName, dbPath)){
				Log.i(TAG, String.format("Copy %s to %s fail!", dbName, dbPath));
				return;
			}
		}

		ChatDatabase.migrateDb();
	}

	static String getDbDir(){
		return DB_DIR;
	}

	static String getDbPath(String dbName){
		return getDbDir() + "/" + dbName;
	}

	private boolean copyAssetToFile(String assetName, String targetFile){
		boolean result = false;
		Log.i(TAG, "Copy " + assetName + " to " + targetFile);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetName);
			out = new FileOutputStream(targetFile);
			byte[] buffer = new byte[1024];
			int cnt;
			// Copies until read reports the end of the asset.
			while ((cnt = in.read(buffer)) > 0) {
				out.write(buffer, 0, cnt);
			}
			in.close();
			out.close();
			// True only after both streams close without an exception; any failure returns false
			// and may leave a partial file behind.
			result = true;
		} catch (Exception e) {
            e.printStackTrace();
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
		return result;
	}

	public static void init(Context ctx){
		AssetsDatabaseHelper instance = AssetsDatabaseHelper.getInstance(ctx);
		instance.copyDatabaseIfNeeded(DB_NAME);
	}
}
