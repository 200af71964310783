// Working replacement for xUtils 2's Selector (not served by any registry): a SELECT over one entity's table, with WHERE, ORDER BY, LIMIT and OFFSET.
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private final WhereBuilder where = new WhereBuilder();
	private String orderBy;
	private int limit = -1;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		where.and(column, op, value);
		return this;
	}

	public Selector and(String column, String op, Object value) {
		where.and(column, op, value);
		return this;
	}

	/** Raw SQL text appended to the condition; it may start the condition. */
	public Selector expr(String expr) {
		where.expr(expr);
		return this;
	}

	public Selector orderBy(String column) {
		return orderBy(column, false);
	}

	public Selector orderBy(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String[] getArgs() {
		return where.getArgs();
	}

	/** The SELECT text for the given table name, values left as "?". */
	public String toSql(String table) {
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
		if (!where.isEmpty()) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (limit >= 0) {
			sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
		}
		return sql.toString();
	}
}
