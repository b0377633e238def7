/*
 * Stores city areas in a local SQLite table through ORMLite and reads them back per city.
 * constractList parses a JSONArray and writes every row with a raw INSERT OR REPLACE inside one
 * transaction, tagging each row with the cityID argument rather than any value from the JSON.
 * isLoadCityAreaBean tells whether the table holds any rows, and qureyCityArea returns the rows
 * for cityID 0 followed by those for the requested city. The DAO and connection source both come
 * from DatabaseHelper.getInstance, reached through a Context.
 */
package com.qualalin.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.TransactionManager;
import com.qualalin.config.SystemException;
import com.qualalin.database.DatabaseHelper;
import com.qualalin.util.StringUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SQLiteCityAreaBean implements Serializable {

	/**
	 * Row key generated by the database; the insert paths never set it.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	int cityID;

	@DatabaseField
	int areaID;
	@DatabaseField
	String areaName;


	public SQLiteCityAreaBean() {
	}

	/**
	 * Reads only AreaName and AreaID; cityID is left 0 here and is supplied separately by
	 * constractList. An empty AreaID leaves areaID at 0, while a non-numeric one throws
	 * NumberFormatException.
	 */
	public SQLiteCityAreaBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("AreaName")) {
			areaName = jsonObject.getString("AreaName");
		}

		if (jsonObject.has("AreaID")) {
			if (!StringUtils.isEmpty(jsonObject.getString("AreaID"))) {
				areaID = Integer.parseInt(jsonObject.getString("AreaID"));
			}
		}
	}


	/**
	 * Writes one city's areas in a single transaction. A null or empty array writes nothing and
	 * returns normally. A parse error or a failed insert rolls the transaction back and is
	 * rethrown as SystemException.
	 */
	public static void constractList(final Context context,
			final JSONArray jsonArray, final int cityID) throws SystemException {
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				final Dao dao = DatabaseHelper.getInstance(context).getCityAreaDao();
				TransactionManager.callInTransaction(DatabaseHelper.getInstance(context).getConnectionSource(), 
				     new Callable<Void>() {
				        public Void call() throws JSONException, SQLException {
							// a failed insert stops the remaining rows
							try {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									SQLiteCityAreaBean cityAreaObj = new SQLiteCityAreaBean(jsonObject);
									String obj_sql = generateSql();
									// Parameter order matches the column list in generateSql.
									// Example: cityID 5 and {"AreaID":"12","AreaName":"X"} bind
									// "5", "12", "X".
									String[] para = new String[] {
											String.valueOf(cityID),
											String.valueOf(cityAreaObj.areaID),
											cityAreaObj.areaName };
									dao.executeRaw(obj_sql, para);
								}
								return null;
							} catch (SQLException e) {
								e.printStackTrace();
								throw e;
							}
				        }
				      });

			}
		} catch (Exception e) {
			// Catching Exception also covers a NumberFormatException from the constructor, so a
			// bad AreaID rolls back the transaction too; all failures are flattened to
			// SystemException with only the message kept.
			throw new SystemException(e.getMessage());
		}
	}

	/**
	 * SQLite's INSERT OR REPLACE replaces a row that would violate a uniqueness constraint instead
	 * of failing; the three placeholders are bound as cityID, areaID, areaName.
	 */
	public static String generateSql() {
		StringBuffer sb = new StringBuffer();
		sb.append("INSERT OR REPLACE INTO SQLiteCityAreaBean (cityID, areaID, areaName)");
		sb.append("\tVALUES (?, ?, ?);");
		return sb.toString();
	}

	/**
	 * Unlike constractList, this writes the bean through the DAO's createOrUpdate and only logs
	 * failures, so callers get no signal that the write did not happen.
	 */
	public static void addOrUpdateCityAreaBean(Context context, SQLiteCityAreaBean bean) {
		try {
			Dao dao = DatabaseHelper.getInstance(context).getCityAreaDao();
			dao.createOrUpdate(bean);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the table has at least one row for any city; a database error is logged
	 * and reported as false.
	 */
	public static boolean isLoadCityAreaBean(Context context) {
		Dao dao;
		boolean flag = false;
		try {
			dao = DatabaseHelper.getInstance(context).getCityAreaDao();
			if (dao.countOf() > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Rows with cityID 0 come first, then the requested city's rows, so shared areas lead the
	 * list; asking for city 0 returns those rows twice. On a database error the list built so far
	 * is returned, which is empty if the first query failed.
	 */
	public static List qureyCityArea(Context context, int cityID) {
		Dao dao;
		List<SQLiteCityAreaBean> cityAreaList = new ArrayList<>();
		try {
			dao = DatabaseHelper.getInstance(context).getCityAreaDao();
			cityAreaList = dao.queryForEq("cityID", 0);
			cityAreaList.addAll(dao.queryForEq("cityID", cityID));

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cityAreaList;
	}

	public int getAreaID() {
		return areaID;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getCityID() {
		return cityID;
	}

	public int getId() {
		return id;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "SQLiteCityAreaBean [id=" + id + ", cityID=" + cityID + ", areaID=" + areaID + ", areaName="
				+ areaName + "]";
	}

}
