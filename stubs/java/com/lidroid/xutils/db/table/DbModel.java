// Working replacement for xUtils 2's DbModel (not served by any registry): one result row as a column-name to text map.
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {

	private final HashMap<String, String> dataMap = new HashMap<String, String>();

	public String getString(String column) {
		return dataMap.get(column);
	}

	public int getInt(String column) {
		return Integer.parseInt(dataMap.get(column));
	}

	public HashMap<String, String> getDataMap() {
		return dataMap;
	}
}
