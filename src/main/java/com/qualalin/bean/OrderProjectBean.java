/*
 * Combines project-level keys (id, name, location) with house-type keys (price, stock, area,
 * floor, times) read from one flat JSON object into a single bean. The constructor copies each
 * present key as text and leaves the rest null, and Area gains a square-metre suffix when missing.
 * constractList builds one bean per array element and rethrows JSON errors as SystemException.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProjectBean {

	public String ProjectId;
	public String ProjectName;
	public String CityId;
	public String AreaId;
	public String AreaName;
	public String Longitude;
	public String Latitude;
	public String ID;
	public String Image;
	public String OriginalPrice;
	public String CurrentPrice;
	public String Sold;
	public String Remain;
	public String Area;
	public String Floor;
	public String Time;
	public String EndTime;
	public String HouseType;


	public OrderProjectBean() {
	}

	/**
	 * ProjectId and ID are both read from the same object, so the two identifiers must sit side by
	 * side at its top level rather than in nested objects.
	 */
	public OrderProjectBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("ProjectId")) {
			ProjectId = jsonObject.getString("ProjectId");
		}
		if (jsonObject.has("ProjectName")) {
			ProjectName = jsonObject.getString("ProjectName");
		}
		if (jsonObject.has("CityId")) {
			CityId = jsonObject.getString("CityId");
		}
		if (jsonObject.has("AreaId")) {
			AreaId = jsonObject.getString("AreaId");
		}
		if (jsonObject.has("AreaName")) {
			AreaName = jsonObject.getString("AreaName");
		}
		if (jsonObject.has("Longitude")) {
			Longitude = jsonObject.getString("Longitude");
		}
		if (jsonObject.has("Latitude")) {
			Latitude = jsonObject.getString("Latitude");
		}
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
			// Example: "100" becomes "100㎡", while a value already containing ㎡ is stored
			// unchanged.
			if (!Area.contains("㎡")) {
				Area += "㎡";
			}
		}
		if (jsonObject.has("Floor")) {
			Floor = jsonObject.getString("Floor");
		}
		// Time and EndTime are kept verbatim; no date parsing or ordering check is done.
		if (jsonObject.has("Time")) {
			Time = jsonObject.getString("Time");
		}
		if (jsonObject.has("EndTime")) {
			EndTime = jsonObject.getString("EndTime");
		}
		if (jsonObject.has("HouseType")) {
			HouseType = jsonObject.getString("HouseType");
		}
	}

	/**
	 * Returns a raw ArrayList of OrderProjectBean in array order; callers cast each element.
	 */
	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new OrderProjectBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

}
