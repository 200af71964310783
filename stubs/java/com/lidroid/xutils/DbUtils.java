// Working replacement for xUtils 2's DbUtils (not served by any registry): maps entity classes (@Table/@Id/@Column) to tables of an Android SQLite database.
package com.lidroid.xutils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

/**
 * Only string, number and boolean fields become columns here. xUtils 2 also stores other field
 * types, such as Date and byte[], through its column converters.
 */
public class DbUtils {

	private static final String TAG = "DbUtils";

	private final SQLiteDatabase database;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** Opens (or creates) dbDir/dbName; without a folder the app's database folder is used. */
	public static DbUtils create(Context context, String dbDir, String dbName) {
		File dir = dbDir == null ? context.getDatabasePath(dbName).getParentFile() : new File(dbDir);
		dir.mkdirs();
		return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null));
	}

	public void configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
	}

	public void configDebug(boolean debug) {
		this.debug = debug;
	}

	public void close() {
		database.close();
	}

	/** Writes the entity, replacing the row with the same id; a zero or null numeric id is generated. */
	public void saveOrUpdate(Object entity) throws DbException {
		try {
			saveOrUpdateRow(entity);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void saveOrUpdateAll(List<?> entities) throws DbException {
		if (allowTransaction) {
			database.beginTransaction();
		}
		try {
			for (Object entity : entities) {
				saveOrUpdateRow(entity);
			}
			if (allowTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			if (allowTransaction) {
				database.endTransaction();
			}
		}
	}

	/** Sets only the named columns, from the entity, on the rows the condition selects. */
	public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
		EntityTable table = EntityTable.of(entity.getClass());
		if (!tableExists(table.name)) {
			return;
		}
		ContentValues values = table.toValues(entity);
		// With no column names every value is dropped, whereas xUtils 2 then writes all columns.
		List<String> named = Arrays.asList(columns);
		for (String column : new ArrayList<String>(values.keySet())) {
			if (!named.contains(column)) {
				values.remove(column);
			}
		}
		debugSql("UPDATE " + table.name + " SET " + values + " WHERE " + where);
		try {
			database.update(table.name, values, where.isEmpty() ? null : where.toString(), where.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
		EntityTable table = EntityTable.of(entityType);
		if (!tableExists(table.name)) {
			return;
		}
		debugSql("DELETE FROM " + table.name + " WHERE " + where);
		try {
			database.delete(table.name, where.isEmpty() ? null : where.toString(), where.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** The matching entities, or null when the entity's table does not exist yet. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		EntityTable table = EntityTable.of(selector.getEntityType());
		if (!tableExists(table.name)) {
			return null;
		}
		Cursor cursor = query(selector.toSql(table.name), selector.getArgs());
		try {
			List<T> result = new ArrayList<T>();
			while (cursor.moveToNext()) {
				result.add((T) table.fromCursor(cursor));
			}
			return result;
		} finally {
			cursor.close();
		}
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> result = findAll(selector.limit(1));
		return result == null || result.isEmpty() ? null : result.get(0);
	}

	public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
		Cursor cursor = execQuery(sqlInfo);
		try {
			List<DbModel> result = new ArrayList<DbModel>();
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.getDataMap().put(cursor.getColumnName(i), cursor.getString(i));
				}
				result.add(model);
			}
			return result;
		} finally {
			cursor.close();
		}
	}

	public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
		List<DbModel> result = findDbModelAll(sqlInfo);
		return result.isEmpty() ? null : result.get(0);
	}

	/** The open cursor of the query; the caller reads it. */
	public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
		return query(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrings());
	}

	private Cursor query(String sql, String[] args) throws DbException {
		debugSql(sql);
		try {
			return database.rawQuery(sql, args);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private void saveOrUpdateRow(Object entity) {
		EntityTable table = EntityTable.of(entity.getClass());
		if (!tableExists(table.name)) {
			debugSql(table.createSql());
			database.execSQL(table.createSql());
		}
		ContentValues values = table.toValues(entity);
		if (table.isAutoId() && isUnset(values.get(table.idColumn))) {
			values.remove(table.idColumn);
			long rowId = database.insertOrThrow(table.name, null, values);
			table.setValue(entity, table.columns.get(table.idColumn), rowId);
		} else {
			database.replaceOrThrow(table.name, null, values);
		}
	}

	private static boolean isUnset(Object id) {
		return id == null || ((Number) id).longValue() == 0;
	}

	private boolean tableExists(String table) {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}

	/**
	 * One entity class as a table: the name from @Table (else the class name), the columns from the
	 * non-static fields of a storable type (named by @Column, else the field name, superclass fields
	 * too), and the id from @Id (else a field id or _id).
	 */
	private static class EntityTable {

		private static final Map<Class<?>, EntityTable> cache = new LinkedHashMap<Class<?>, EntityTable>();

		final Class<?> type;
		final String name;
		final Map<String, Field> columns = new LinkedHashMap<String, Field>();
		String idColumn;

		private EntityTable(Class<?> type) {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			// Without a @Table name the simple class name is used here. xUtils 2 uses the full
			// class name with dots turned into underscores, so a table written by one is not found
			// by the other.
			name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || sqlType(field.getType()) == null) {
						continue;
					}
					Column column = field.getAnnotation(Column.class);
					String columnName = column != null && column.column().length() > 0 ? column.column() : field.getName();
					if (columns.containsKey(columnName)) {
						continue;
					}
					field.setAccessible(true);
					columns.put(columnName, field);
					if (field.isAnnotationPresent(Id.class)) {
						idColumn = columnName;
					}
				}
			}
			if (idColumn == null) {
				idColumn = columns.containsKey("id") ? "id" : columns.containsKey("_id") ? "_id" : null;
			}
		}

		static synchronized EntityTable of(Class<?> type) {
			EntityTable table = cache.get(type);
			if (table == null) {
				table = new EntityTable(type);
				cache.put(type, table);
			}
			return table;
		}

		private static String sqlType(Class<?> t) {
			if (t == String.class) {
				return "TEXT";
			}
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
				return "INTEGER";
			}
			if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
				return "REAL";
			}
			return null;
		}

		boolean isAutoId() {
			if (idColumn == null) {
				return false;
			}
			Class<?> t = columns.get(idColumn).getType();
			return t == int.class || t == Integer.class || t == long.class || t == Long.class;
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
			for (Map.Entry<String, Field> column : columns.entrySet()) {
				if (sql.charAt(sql.length() - 1) != '(') {
					sql.append(", ");
				}
				sql.append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
				if (column.getKey().equals(idColumn)) {
					sql.append(isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			return sql.append(')').toString();
		}

		ContentValues toValues(Object entity) {
			ContentValues values = new ContentValues();
			for (Map.Entry<String, Field> column : columns.entrySet()) {
				Object value;
				try {
					value = column.getValue().get(entity);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				String key = column.getKey();
				if (value == null) {
					values.putNull(key);
				} else if (value instanceof Boolean) {
					values.put(key, (Boolean) value ? 1 : 0);
				} else if (value instanceof Double || value instanceof Float) {
					values.put(key, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(key, ((Number) value).longValue());
				} else {
					values.put(key, value.toString());
				}
			}
			return values;
		}

		Object fromCursor(Cursor cursor) {
			Object entity;
			try {
				Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				entity = constructor.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("no empty constructor: " + type, e);
			}
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				Field field = columns.get(cursor.getColumnName(i));
				if (field == null || cursor.isNull(i)) {
					continue;
				}
				Class<?> t = field.getType();
				Object value;
				if (t == String.class) {
					value = cursor.getString(i);
				} else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
					value = cursor.getDouble(i);
				} else if (t == boolean.class || t == Boolean.class) {
					value = cursor.getLong(i) != 0;
				} else {
					value = cursor.getLong(i);
				}
				setValue(entity, field, value);
			}
			return entity;
		}

		/** Sets a field from a stored value, narrowing numbers to the field's type. */
		void setValue(Object entity, Field field, Object value) {
			Class<?> t = field.getType();
			if (value instanceof Number) {
				Number n = (Number) value;
				if (t == int.class || t == Integer.class) {
					value = n.intValue();
				} else if (t == long.class || t == Long.class) {
					value = n.longValue();
				} else if (t == short.class || t == Short.class) {
					value = n.shortValue();
				} else if (t == float.class || t == Float.class) {
					value = n.floatValue();
				}
			}
			try {
				field.set(entity, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
