/*
 * Opens the navi.db database at schema version 2 and creates its four tables for the provider that
 * owns this helper. Creation and upgrade both run the same IF NOT EXISTS statements, so an upgrade
 * only adds missing tables and leaves existing tables and their columns unchanged. Errors from
 * those statements are logged rather than thrown.
 */
package com.baidu.navisdk.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.navisdk.util.common.LogUtil;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
class SQLiteHelper extends SQLiteOpenHelper {

	final NaviProvider provider;

	public SQLiteHelper(NaviProvider provider, Context context) {
		// Version 2 drives onUpgrade, so a database stored at version 1 is opened with oldVersion
		// 1 and newVersion 2.
		super(context, "navi.db", null, 2);
		this.provider = provider;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			createTable(db);
		} catch (Exception e) {
			LogUtil.e("", e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion != oldVersion) {
			try {
				createTable(db);
			} catch (Exception e) {
				LogUtil.e("", e.toString());
			}
		}
	}

	private void createTable(SQLiteDatabase db) {
		// navi_node is created here but is not among the tables that the provider's URI matcher
		// maps.
		final String createNodeTable = "CREATE TABLE IF NOT EXISTS navi_node (_id INTEGER PRIMARY KEY AUTOINCREMENT,node_name TEXT);";
		// With input_string as the primary key, a second insert of the same string fails instead
		// of adding a duplicate row.
		final String createSearchTable = "CREATE TABLE IF NOT EXISTS search_history (input_string TEXT PRIMARY KEY, called_count INTEGER NOT NULL);";
		final String createRoutePlanHistoryTable = "CREATE TABLE IF NOT EXISTS route_plan_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL, description TEXT, longitude INTEGER DEFAULT 0, latitude INTEGER DEFAULT 0, is_from INTEGER DEFAULT 0);";
		
		final String createContinuedNodesForTravel = "CREATE TABLE IF NOT EXISTS continue_navi_nodes_for_travel (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL, description TEXT, longitude INTEGER DEFAULT 0, latitude INTEGER DEFAULT 0, is_from INTEGER DEFAULT 0);";

		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, createNodeTable);
		} else {
			db.execSQL(createNodeTable);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, createSearchTable);
		} else {
			db.execSQL(createSearchTable);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, createRoutePlanHistoryTable);
		} else {
			db.execSQL(createRoutePlanHistoryTable);
		}
		if (db instanceof SQLiteDatabase) {
			SQLiteInstrumentation.execSQL(db, createContinuedNodesForTravel);
		} else {
			db.execSQL(createContinuedNodesForTravel);
		}
	}

}
