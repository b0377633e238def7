/*
 * Parses a project list entry from JSON, including a nested HouseTypeList array that it hands to
 * HouseTypeBean.constractList, so one project bean owns a list of house-type beans. constractList
 * repeats this for each element of a JSONArray. JSON errors in the outer fields leave the
 * constructor as JSONException and are wrapped by constractList, while errors in the nested array
 * arrive already wrapped as SystemException by HouseTypeBean and pass through unchanged.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListBean {

	public String ProjectId;
	public String ProjectName;
	public String CityId;
	public String AreaId;
	public String PropertyType;
	public String Longitude;
	public String Latitude;
	public String ProjectAddress;
	public String SalePhone;
	public String MoveInDate;
	public String CoverImage;
	public String Discount;
	public String EndTime;
	public String FreePhone;

	/**
	 * Raw list of HouseTypeBean; it stays null when the JSON has no HouseTypeList key, so callers
	 * must null-check before iterating.
	 */
	public ArrayList houseTypeList;


	public ProjectListBean() {
	}

	/**
	 * Declares SystemException because the nested house-type parse can fail with it.
	 */
	public ProjectListBean(JSONObject jsonObject) throws JSONException, SystemException {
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
		if (jsonObject.has("SalePhone")) {
			SalePhone = jsonObject.getString("SalePhone");
		}
		if (jsonObject.has("MoveInDate")) {
			MoveInDate = jsonObject.getString("MoveInDate");
		}
		if (jsonObject.has("CoverImage")) {
			CoverImage = jsonObject.getString("CoverImage");
		}
		if (jsonObject.has("Discount")) {
			Discount = jsonObject.getString("Discount");
		}
		if (jsonObject.has("EndTime")) {
			EndTime = jsonObject.getString("EndTime");
		}
		if (jsonObject.has("FreePhone")) {
			FreePhone = jsonObject.getString("FreePhone");
		}
		// An empty HouseTypeList array gives an empty list, which differs from the null left by an
		// absent key.
		if (jsonObject.has("HouseTypeList")) {
			houseTypeList = HouseTypeBean.constractList(jsonObject
					.getJSONArray("HouseTypeList"));
		}
	}

	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new ProjectListBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

	/**
	 * The nested houseTypeList is printed through ArrayList's own toString, one entry per
	 * house-type element.
	 */
	@Override
	public String toString() {
		return "ProjectListBean [ProjectId=" + ProjectId + ", ProjectName="
				+ ProjectName + ", CityId=" + CityId + ", AreaId=" + AreaId
				+ ", Longitude=" + Longitude + ", Latitude=" + Latitude
				+ ", SalePhone=" + SalePhone + ", ProjectAddress="
				+ ProjectAddress + ", MoveInDate=" + MoveInDate
				+ ", CoverImage=" + CoverImage + ", PropertyType="
				+ PropertyType + ", EndTime=" + EndTime + ", FreePhone="
				+ FreePhone + ", Discount=" + Discount + ", houseTypeList="
				+ houseTypeList + "]";
	}

}
