package com.mivebex.aradanatv;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores rows of an id and three strings in tables named by the callers ("livetv", "images",
 * "images-sub"+id, "latest_db", "Tv_schedule"+week). A table is made the first time it is used.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "livetv";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Tables are made on demand in open, so nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Some names hold a '-', so the name is always quoted.
	private SQLiteDatabase open(String table) {
		SQLiteDatabase db = getWritableDatabase();
		// This runs on every call, so reading a table that was never written gives an empty list
		// instead of an error.
		db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER, value1 TEXT, value2 TEXT, value3 TEXT)");
		return db;
	}

	public void addfav(int id, String value1, String value2, String value3, String table) {
		// The values are bound, so quotes in them need no escaping; only the table name is put
		// into the SQL text.
		open(table).execSQL("INSERT INTO \"" + table + "\" (id, value1, value2, value3) VALUES (?, ?, ?, ?)",
				new Object[] { id, value1, value2, value3 });
	}

	// Column 1 is the id, 2 to 4 the three strings; rows come in insertion order.
	public List<String> getData(int column, String table) {
		List<String> data = new ArrayList<String>();
		Cursor cursor = open(table).rawQuery("SELECT id, value1, value2, value3 FROM \"" + table + "\" ORDER BY rowid", null);
		while (cursor.moveToNext()) {
			// The id is an INTEGER, and getString gives its decimal text, e.g. 12 comes back as
			// "12".
			data.add(cursor.getString(column - 1));
		}
		cursor.close();
		return data;
	}

	public void clearall(String table) {
		open(table).execSQL("DELETE FROM \"" + table + "\"");
	}

	// Deletes the rows whose third column (value2) equals value.
	public void delete(String value, String table) {
		open(table).execSQL("DELETE FROM \"" + table + "\" WHERE value2 = ?", new Object[] { value });
	}
}
