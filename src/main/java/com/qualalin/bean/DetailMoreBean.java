/*
 * Parses one project's extended detail record from JSON into public string fields, one field per
 * key, with absent keys left null. constractList applies the same constructor to each element of a
 * JSONArray and collects the results into a raw ArrayList in array order. Only Area is altered on
 * the way in: a square-metre suffix is added when missing. Any JSONException while walking the
 * array discards the partial list and surfaces as SystemException.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailMoreBean {

	public String ProjectId;
	public String ProjectName;
	public String CityId;
	public String AreaId;
	public String AreaName;
	public String Longitude;
	public String Latitude;
	public String ProjectAddress;
	public String BusinessCircleName;
	public String Area;
	public String DeveloperName;
	public String ProjectFeature;
	public String BuildingType;
	public String PropertyType;
	public String SalesLicense;
	public String LiveTime;
	public String PropertyRightYears;
	public String GrossArea;
	public String LandArea;
	public String VolumeRate;
	public String ProjectCarportInfo;
	public String FreePhone;


	public DetailMoreBean() {
	}

	/**
	 * Keys are matched case-sensitively: ProjectId and AreaId here use a lower-case d, so a
	 * payload sending ProjectID or AreaID leaves those fields null.
	 */
	public DetailMoreBean(JSONObject jsonObject) throws JSONException {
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
		// Coordinates stay as strings; callers must parse them before any numeric use.
		if (jsonObject.has("Longitude")) {
			Longitude = jsonObject.getString("Longitude");
		}
		if (jsonObject.has("Latitude")) {
			Latitude = jsonObject.getString("Latitude");
		}
		if (jsonObject.has("ProjectAddress")) {
			ProjectAddress = jsonObject.getString("ProjectAddress");
		}
		if (jsonObject.has("BusinessCircleName")) {
			BusinessCircleName = jsonObject.getString("BusinessCircleName");
		}
		if (jsonObject.has("Area")) {
			Area = jsonObject.getString("Area");
			// Example: "120.5" becomes "120.5㎡". GrossArea and LandArea below get no such suffix
			// and are kept verbatim.
			if (!Area.contains("㎡")) {
				Area += "㎡";
			}
		}
		if (jsonObject.has("DeveloperName")) {
			DeveloperName = jsonObject.getString("DeveloperName");
		}
		if (jsonObject.has("ProjectFeature")) {
			ProjectFeature = jsonObject.getString("ProjectFeature");
		}
		if (jsonObject.has("BuildingType")) {
			BuildingType = jsonObject.getString("BuildingType");
		}
		if (jsonObject.has("PropertyType")) {
			PropertyType = jsonObject.getString("PropertyType");
		}
		if (jsonObject.has("SalesLicense")) {
			SalesLicense = jsonObject.getString("SalesLicense");
		}
		if (jsonObject.has("LiveTime")) {
			LiveTime = jsonObject.getString("LiveTime");
		}
		if (jsonObject.has("PropertyRightYears")) {
			PropertyRightYears = jsonObject.getString("PropertyRightYears");
		}
		if (jsonObject.has("GrossArea")) {
			GrossArea = jsonObject.getString("GrossArea");
		}
		if (jsonObject.has("LandArea")) {
			LandArea = jsonObject.getString("LandArea");
		}
		if (jsonObject.has("VolumeRate")) {
			VolumeRate = jsonObject.getString("VolumeRate");
		}
		if (jsonObject.has("ProjectCarportInfo")) {
			ProjectCarportInfo = jsonObject.getString("ProjectCarportInfo");
		}
		if (jsonObject.has("FreePhone")) {
			FreePhone = jsonObject.getString("FreePhone");
		}
	}

	/**
	 * Each element must be a JSON object; a non-object element makes getJSONObject throw, which
	 * ends the loop and drops every bean built so far.
	 */
	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new DetailMoreBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

}
