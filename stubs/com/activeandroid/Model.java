/*
 * Part of the small ActiveAndroid replacement in stubs/: a row of the table named by @Table,
 * one column for each @Column field (Date as epoch milliseconds, boolean as 0/1).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class Model {

	private static final Map<SQLiteDatabase, Set<String>> createdTables = new WeakHashMap<SQLiteDatabase, Set<String>>();

	private Long mId;

	public final Long save() {
		SQLiteDatabase db = openTable(getClass());
		Table table = getClass().getAnnotation(Table.class);
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Date) {
					values.put(name, ((Date) value).getTime());
				} else if (value instanceof Boolean) {
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else {
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		if (mId == null) {
			mId = db.insert(table.name(), null, values);
		} else {
			db.update(table.name(), values, table.id() + "=?", new String[] { mId.toString() });
		}
		return mId;
	}

	/** Creates the table of the model class when it is first used. */
	public static SQLiteDatabase openTable(Class<? extends Model> type) {
		// Here a model's table is created on its first save or query, whereas ActiveAndroid
		// creates the tables when it creates the database.
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		Table table = type.getAnnotation(Table.class);
		synchronized (createdTables) {
			Set<String> tables = createdTables.get(db);
			if (tables == null) {
				tables = new HashSet<String>();
				createdTables.put(db, tables);
			}
			if (!tables.contains(table.name())) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.name() + " (" + table.id()
						+ " INTEGER PRIMARY KEY AUTOINCREMENT");
				for (Field field : columns(type)) {
					sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType(field.getType()));
				}
				db.execSQL(sql.append(')').toString());
				for (Field field : columns(type)) {
					Column column = field.getAnnotation(Column.class);
					if (column.index()) {
						db.execSQL("CREATE INDEX IF NOT EXISTS index_" + table.name() + "_" + column.name() + " ON "
								+ table.name() + " (" + column.name() + ")");
					}
				}
				tables.add(table.name());
			}
		}
		return db;
	}

	public static <T extends Model> List<T> load(Class<T> type, Cursor cursor) {
		List<T> rows = new ArrayList<T>();
		String idName = type.getAnnotation(Table.class).id();
		try {
			while (cursor.moveToNext()) {
				T row = type.newInstance();
				((Model) row).mId = cursor.getLong(cursor.getColumnIndexOrThrow(idName));
				for (Field field : columns(type)) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					field.set(row, read(field.getType(), cursor, index));
				}
				rows.add(row);
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	private static Object read(Class<?> type, Cursor cursor, int index) {
		boolean isNull = cursor.isNull(index);
		if (isNull && !type.isPrimitive()) return null;
		if (type == int.class || type == Integer.class) return cursor.getInt(index);
		if (type == long.class || type == Long.class) return cursor.getLong(index);
		if (type == float.class || type == Float.class) return cursor.getFloat(index);
		if (type == double.class || type == Double.class) return cursor.getDouble(index);
		if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
		if (type == Date.class) return new Date(cursor.getLong(index));
		return cursor.getString(index);
	}

	private static String sqlType(Class<?> type) {
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
		if (type == String.class) return "TEXT";
		return "INTEGER";
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Only public fields, inherited ones included, become columns here; ActiveAndroid also
		// maps private and protected @Column fields.
		for (Field field : type.getFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				fields.add(field);
			}
		}
		return fields;
	}
}
