/*
 * Maps one row of the city table through ORMLite (generated id, city name and the server's city
 * number) and holds static helpers that read and write that table through the DAO from the
 * DatabaseHelper singleton. Server JSON objects with CityId and CityName become beans.
 * constractList writes a whole JSON array in one transaction with the raw INSERT OR REPLACE from
 * generateSql. The single-row helpers print and swallow SQLException: an add that fails is lost, a
 * count that fails reads as an empty table, and a query that fails returns an empty list.
 */
package com.qualalin.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.TransactionManager;
import com.qualalin.config.SystemException;
import com.qualalin.database.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLiteCityBean {

	// 主键
	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	String cityName;
	@DatabaseField
	int cityID;

	public SQLiteCityBean() {

	}

	public SQLiteCityBean(String cityName) {
		this.cityName = cityName;
	}

	public SQLiteCityBean(JSONObject obj) throws JSONException {

		if (obj.has("CityId")) {
			// CityId is read as a string and parsed, so "12" becomes 12, while a non-numeric value
			// throws NumberFormatException rather than JSONException; a missing key leaves cityID
			// at 0.
			this.cityID = Integer.parseInt(obj.getString("CityId"));
		}
		if (obj.has("CityName")) {
			this.cityName = obj.getString("CityName");
		}

	}

	// 插入数据
	public static void addOrUpdateCityBean(Context context, SQLiteCityBean cb) {
		Dao<SQLiteCityBean, Integer> cityDao;
		try {
			cityDao = DatabaseHelper.getInstance(context).getCityDao();
			cityDao.createOrUpdate(cb);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// 插入集合数据
	public static void constractList(Context context, final JSONArray array)
			throws SystemException {
		try {
			// A null or empty array returns at once, before any database handle is fetched or a
			// transaction opened.
			if (array == null || array.length() <= 0)
				return;
			final Dao<SQLiteCityBean, Integer> cityDao = DatabaseHelper
					.getInstance(context).getCityDao();
			// The transaction commits only if call() returns normally, so the rows are stored all
			// together or not at all.
			TransactionManager.callInTransaction(DatabaseHelper
					.getInstance(context).getConnectionSource(),
					new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							// A bad element or a failed insert stops the remaining rows, rolls
							// the transaction back and reaches the caller as SystemException.
							try {
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									SQLiteCityBean sqb = new SQLiteCityBean(
											obj);
									// Arguments are bound in placeholder order, cityID then
									// cityName, and the generated id column is left for the
									// database to fill.
									cityDao.executeRaw(
											SQLiteCityBean.generateSql(),
											String.valueOf(sqb.getCityID()),
											sqb.getCityName());
								}
							} catch (Exception e) {
								e.printStackTrace();
								throw e;
							}
							return null;
						}
					});
		} catch (Exception e) {
			// Every failure, NumberFormatException included, is rewrapped with only its message
			// and without the original exception as cause.
			throw new SystemException(e.getMessage());
		}
	}

	/** 生成数据库插入数据sql语句 **/
	public static String generateSql() {
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT OR REPLACE INTO SQLiteCityBean (cityID, cityName)");
		// The tab keeps the two clauses apart, and the order of the two placeholders must match
		// the argument order in constractList.
		sql.append("\tVALUES (?, ?);");
		return sql.toString();
	}

	// 判断数据库是不是为空

	public static boolean isCityBean(Context context) {
		boolean flag = false;
		Dao<SQLiteCityBean, Integer> cityDao;
		try {
			cityDao = DatabaseHelper.getInstance(context).getCityDao();
			// flag starts false and only a positive count sets it, so an exception gives the same
			// answer as an empty table.
			if (cityDao.countOf() > 0) {
				flag = true;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	// 查询数据
	public static List qureyCityInfo(Context context) {
		Dao<SQLiteCityBean, Integer> cityDao;
		List<SQLiteCityBean> listCityBean = new ArrayList<SQLiteCityBean>();
		try {
			cityDao = DatabaseHelper.getInstance(context).getCityDao();
			// If queryForAll throws, the assignment is skipped and the empty list created above is
			// returned.
			listCityBean = cityDao.queryForAll();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return listCityBean;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		// Labelled CityBean and leaves out the generated id.
		return "CityBean [cityID=" + cityID + ", cityName=" + cityName + "]";
	}

}
