/*
 * Reads a project summary from JSON into public string fields, keeping each present key as text
 * and leaving missing ones null. constractList maps a JSONArray to a raw ArrayList of these beans
 * in the array's order and wraps any JSON failure in SystemException with the original message.
 * The only value it changes is AreaRange, which gains a square-metre suffix when it lacks one.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainProjectBean {

	public String ProjectID;
	public String ProjectName;
	public String CityId;
	public String AreaID;
	public String AreaName;
	public String PropertyType;
	public String Longitude;
	public String Latitude;
	public String ProjectAddress;
	public String ProjectImage;
	public String AreaRange;
	public String CurrentPrice;
	public String OriginalPrice;
	public String Discount;
	public String ProjectSlogan;
	public String Time;
	public String IsNoticed;


	public MainProjectBean() {
	}

	public MainProjectBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("ProjectID")) {
			ProjectID = jsonObject.getString("ProjectID");
		}
		if (jsonObject.has("ProjectName")) {
			ProjectName = jsonObject.getString("ProjectName");
		}
		if (jsonObject.has("CityId")) {
			CityId = jsonObject.getString("CityId");
		}
		// The key is AreaID with a capital D, unlike AreaId in DetailMoreBean and ProjectListBean;
		// each bean reads only its own spelling.
		if (jsonObject.has("AreaID")) {
			AreaID = jsonObject.getString("AreaID");
		}
		if (jsonObject.has("AreaName")) {
			AreaName = jsonObject.getString("AreaName");
		}
		if (jsonObject.has("PropertyType")) {
			PropertyType = jsonObject.getString("PropertyType");
		}
		if (jsonObject.has("Longitude")) {
			Longitude = jsonObject.getString("Longitude");
		}
		if (jsonObject.has("Latitude")) {
			Latitude = jsonObject.getString("Latitude");
		}
		if (jsonObject.has("ProjectAddress")) {
			ProjectAddress = jsonObject.getString("ProjectAddress");
		}
		if (jsonObject.has("ProjectImage")) {
			ProjectImage = jsonObject.getString("ProjectImage");
		}
		if (jsonObject.has("AreaRange")) {
			AreaRange = jsonObject.getString("AreaRange");
			// The unit check is a contains test on the whole range, so "60-90" becomes "60-90㎡"
			// while "60㎡-90㎡" is left alone.
			if (!AreaRange.contains("㎡")) {
				AreaRange += "㎡";
			}
		}
		if (jsonObject.has("CurrentPrice")) {
			CurrentPrice = jsonObject.getString("CurrentPrice");
		}
		if (jsonObject.has("OriginalPrice")) {
			OriginalPrice = jsonObject.getString("OriginalPrice");
		}
		if (jsonObject.has("Discount")) {
			Discount = jsonObject.getString("Discount");
		}
		if (jsonObject.has("ProjectSlogan")) {
			ProjectSlogan = jsonObject.getString("ProjectSlogan");
		}
		if (jsonObject.has("Time")) {
			Time = jsonObject.getString("Time");
		}
		// IsNoticed is stored as the raw string; no conversion to boolean happens here.
		if (jsonObject.has("IsNoticed")) {
			IsNoticed = jsonObject.getString("IsNoticed");
		}
	}

	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			// Elements are read by index up to length(); a JSON error on element i discards
			// elements 0 to i-1 already built.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new MainProjectBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

}
