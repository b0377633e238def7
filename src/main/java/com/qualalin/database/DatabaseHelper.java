/*
 * ORMLite SQLite helper for one database file at schema version 1, with a city-area table and a
 * city table. getInstance keeps a single helper in a static field, obtained through
 * OpenHelperManager. The two DAOs are created on first request and cached until close clears them.
 * An upgrade drops and recreates both tables, so stored rows are lost.
 */
package com.qualalin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.qualalin.bean.SQLiteCityAreaBean;
import com.qualalin.bean.SQLiteCityBean;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private Dao cityAreaDao = null;
	private Dao cityDao = null;

	private static DatabaseHelper instance = null;

	public DatabaseHelper(Context context) {
		super(context, "hhmf.db", null, 1);
	}

	/**
	 * Only the first call's context is used; later calls return the cached helper whatever ctx
	 * they pass.
	 */
	public static DatabaseHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = OpenHelperManager.getHelper(ctx, DatabaseHelper.class);
		}
		return instance;
	}

	public Dao getCityAreaDao() throws SQLException {
		if (cityAreaDao == null) {
			cityAreaDao = getDao(SQLiteCityAreaBean.class);
		}
		return cityAreaDao;
	}

	public Dao getCityDao() throws SQLException {
		if (cityDao == null) {
			cityDao = getDao(SQLiteCityBean.class);
		}
		return cityDao;
	}

	/**
	 * Deletes all rows from both tables but keeps the tables themselves.
	 */
	public void clearTables() throws SQLException {
		TableUtils.clearTable(connectionSource, SQLiteCityAreaBean.class);
		TableUtils.clearTable(connectionSource, SQLiteCityBean.class);
	}

	@Override
	public void close() {
		super.close();
		// Clearing the cached DAOs makes the next getter call create new ones from the helper.
		cityAreaDao = null;
		cityDao = null;
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, SQLiteCityAreaBean.class);
			TableUtils.createTable(connectionSource, SQLiteCityBean.class);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			// onCreate cannot declare SQLException, so creation failures are logged and rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource, int i, int i2) {
		try {
			// The true argument ignores drop errors, such as a table that does not exist.
			TableUtils.dropTable(connectionSource, SQLiteCityAreaBean.class,
					true);
			TableUtils.dropTable(connectionSource, SQLiteCityBean.class, true);
			// The old and new version numbers are not checked, so every upgrade wipes both tables
			// and recreates them empty.
			onCreate(sqliteDatabase, connectionSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

}
