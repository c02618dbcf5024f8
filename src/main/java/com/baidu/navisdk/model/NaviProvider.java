/*
 * Exposes three tables of a local SQLite database through a content provider, using a static URI
 * matcher to map each content URI to a table name. Query, insert and delete each resolve the table
 * first and return null or zero for an unmatched URI. They then run the operation through an
 * instrumentation wrapper on the helper's writable database. The helper is created in onCreate, so
 * every data call depends on that having run first.
 */
package com.baidu.navisdk.model;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class NaviProvider extends ContentProvider {

	private SQLiteHelper mSQLiteHelper;
	
	public static final String AUTHORITY = "com.baidu.navi";
	public static final Uri SEARCH_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + "search_history");
	public static final Uri ROUTE_PLAN_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + "route_plan_history");
	public static final Uri CONTINUE_NAVI_HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/" + "continue_navi_nodes_for_travel");
	public static final int SEARCH_HISTORY = 0;
	public static final int ROUTE_PLAN_HISTORY = 1;
	public static final int CONTINUE_NAVI_HISTORY = 2;
	/**
	 * Matches only the exact path with no trailing row id, so a URI such as .../search_history/5
	 * gives NO_MATCH and is treated as unknown.
	 */
	public static final UriMatcher sUriMatcher;
	
	static {
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(AUTHORITY, "search_history", SEARCH_HISTORY);
		sUriMatcher.addURI(AUTHORITY, "route_plan_history", ROUTE_PLAN_HISTORY);
		sUriMatcher.addURI(AUTHORITY, "continue_navi_nodes_for_travel", CONTINUE_NAVI_HISTORY);
	}
	
	@Override
	public boolean onCreate() {
		mSQLiteHelper = new SQLiteHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		final String table = getTableName(uri);
		Cursor cursor = null;
		if (table == null) {
			return null;
		}
		// The writable database is opened even for reads, and the helper creates or upgrades the
		// schema on first access.
		final SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
		cursor = db instanceof SQLiteDatabase ? SQLiteInstrumentation.query(db, table, projection, selection, selectionArgs, null,
				null, sortOrder) : db.query(table, projection, selection, selectionArgs, null,
				null, sortOrder);	
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final String table = getTableName(uri);
		if (table == null) {
			return null;
		}
		final SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
		final long row = db instanceof SQLiteDatabase ? SQLiteInstrumentation.insert(db, table, null, values) : db.insert(table, null, values);
		// The new row id is appended to the request URI, and SQLiteDatabase.insert returns -1 on
		// failure, giving for example .../search_history/-1.
		final Uri insertUri = Uri.parse(uri.toString() + "/" + row);
		return insertUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final String table = getTableName(uri);
		if (table == null) {
			return 0;
		}
		final SQLiteDatabase db = mSQLiteHelper.getWritableDatabase();
		int rows = db instanceof SQLiteDatabase ? SQLiteInstrumentation.delete(db, table, selection, selectionArgs) : db.delete(table, selection, selectionArgs);
		return rows;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	/**
	 * Returns the table for a matched URI code, or null for anything else, which callers treat as
	 * an unsupported URI.
	 */
	private String getTableName(Uri uri) {
		String tabName = null;
		switch (sUriMatcher.match(uri)) {
		case SEARCH_HISTORY:
			tabName = "search_history";
			break;
		case ROUTE_PLAN_HISTORY:
			tabName = "route_plan_history";
			break;
		case CONTINUE_NAVI_HISTORY:
			tabName = "continue_navi_nodes_for_travel";
			break;
		default:
			break;
		}
		return tabName;
	}
}
