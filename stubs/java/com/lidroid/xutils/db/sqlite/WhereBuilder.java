// Working replacement for xUtils 2's WhereBuilder (not served by any registry): builds a WHERE condition whose values are "?" bind arguments.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

	private final StringBuilder clause = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	/** Adds "column op ?"; a null value compares with IS / IS NOT NULL. */
	public WhereBuilder and(String column, String op, Object value) {
		if (clause.length() > 0) {
			clause.append(" AND ");
		}
		clause.append(column).append(' ');
		if (value == null) {
			clause.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
		} else {
			clause.append(op).append(" ?");
			args.add(String.valueOf(value));
		}
		return this;
	}

	/** Appends raw SQL text as given by the caller. */
	public WhereBuilder expr(String expr) {
		if (clause.length() > 0) {
			clause.append(' ');
		}
		clause.append(expr);
		return this;
	}

	public boolean isEmpty() {
		return clause.length() == 0;
	}

	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}

	@Override
	public String toString() {
		return clause.toString();
	}
}
