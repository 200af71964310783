/*
 * Matches database files to clean up: "ruyi_patient*.db" names other than DB_NAME, plus any name
 * containing ".db-journal".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class DatabaseFileFilter implements FilenameFilter {
	DatabaseFileFilter(AssetsDatabaseHelper assetsDatabaseHelper) {
		this.databaseHelper = assetsDatabaseHelper;
	}

	public boolean accept(File dir, String filename) {
		return (filename.startsWith("ruyi_patient") && filename.endsWith(".db") && !AssetsDatabaseHelper.DB_NAME
				.equals(filename)) || filename.contains(".db-journal");
	}

	final AssetsDatabaseHelper databaseHelper;
}
