/*
 * Converts one house-type entry from JSON into public string fields and, through constractList, a
 * JSONArray of such entries in order. ProjectListBean calls constractList on its HouseTypeList
 * array, so a failure here fails that project's parse as well.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseTypeBean {

	public String ID;
	public String Image;
	public String OriginalPrice;
	public String CurrentPrice;
	public String Sold;
	public String Remain;
	public String Area;
	public String Floor;
	public String HouseType;


	public HouseTypeBean() {
	}

	public HouseTypeBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("ID")) {
			ID = jsonObject.getString("ID");
		}
		if (jsonObject.has("Image")) {
			Image = jsonObject.getString("Image");
		}
		if (jsonObject.has("OriginalPrice")) {
			OriginalPrice = jsonObject.getString("OriginalPrice");
		}
		if (jsonObject.has("CurrentPrice")) {
			CurrentPrice = jsonObject.getString("CurrentPrice");
		}
		if (jsonObject.has("Sold")) {
			Sold = jsonObject.getString("Sold");
		}
		if (jsonObject.has("Remain")) {
			Remain = jsonObject.getString("Remain");
		}
		if (jsonObject.has("Area")) {
			Area = jsonObject.getString("Area");
			// Same unit rule as the other beans: "75" turns into "75㎡", and anything already
			// containing ㎡ is kept unchanged.
			if (!Area.contains("㎡")) {
				Area += "㎡";
			}
		}

		if (jsonObject.has("Floor")) {
			Floor = jsonObject.getString("Floor");
		}
		if (jsonObject.has("HouseType")) {
			HouseType = jsonObject.getString("HouseType");
		}
	}

	/**
	 * Returns a raw ArrayList of HouseTypeBean; an empty array yields an empty list rather than
	 * null.
	 */
	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new HouseTypeBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

}
