// Working replacement for xUtils 2's SqlInfo (not served by any registry): a raw SQL text with its "?" bind arguments.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {

	private final String sql;
	private final Object[] bindArgs;

	public SqlInfo(String sql, Object... bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
	}

	public String getSql() {
		return sql;
	}

	/** The bind arguments as text, the form SQLiteDatabase.rawQuery takes. */
	public String[] getBindArgsAsStrings() {
		String[] args = new String[bindArgs.length];
		for (int i = 0; i < bindArgs.length; i++) {
			args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
		}
		return args;
	}
}
