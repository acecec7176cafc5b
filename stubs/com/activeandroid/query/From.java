/*
 * Part of the small ActiveAndroid replacement in stubs/: a SELECT on one model's table. Each
 * where() adds a clause joined with AND, and its arguments are bound as parameters.
 */
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {

	private final Class<T> type;
	private final StringBuilder where = new StringBuilder();
	private final List<String> arguments = new ArrayList<String>();
	private String orderBy;
	private String limit;

	From(Class<T> type) {
		this.type = type;
	}

	public From<T> where(String clause, Object... args) {
		if (where.length() > 0) {
			where.append(" AND ");
		}
		where.append('(').append(clause).append(')');
		for (Object arg : args) {
			arguments.add(String.valueOf(arg));
		}
		return this;
	}

	public From<T> orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	public From<T> limit(int limit) {
		this.limit = String.valueOf(limit);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <R extends Model> List<R> execute() {
		// Each query creates the table if it is missing, unlike ActiveAndroid, which creates
		// tables with the database.
		SQLiteDatabase db = Model.openTable(type);
		String table = type.getAnnotation(Table.class).name();
		return (List<R>) Model.load(type, db.query(table, null, where.length() == 0 ? null : where.toString(),
				arguments.toArray(new String[0]), null, null, orderBy, limit));
	}

	public <R extends Model> R executeSingle() {
		limit(1);
		List<R> rows = execute();
		return rows.isEmpty() ? null : rows.get(0);
	}
}
