/*
 * Maps one JSON object onto public string fields, copying each key that is present and leaving
 * absent keys null. constractList applies that constructor to every element of a JSONArray and
 * collects the beans in array order. Every value is read with getString and kept as text. A JSON
 * error anywhere in the array aborts the whole list and is rethrown as SystemException carrying
 * only the message.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailBean {

	public String ID;
	public String ProjectImageID;
	public String Image;
	public String OriginalPrice;
	public String CurrentPrice;
	public String CurrentPriceUnit;
	public String Sold;
	public String Remain;
	public String Area;
	public String Floor;
	public String Count;
	public String RecommendReason;
	public String EndTime;
	public String Discount;
	public String IsCollected;


	public DetailBean() {
	}

	/**
	 * Each key is guarded by has(), so a missing key leaves its field null instead of throwing; a
	 * key that is present but whose value getString rejects still throws JSONException.
	 */
	public DetailBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("ID")) {
			ID = jsonObject.getString("ID");
		}
		if (jsonObject.has("ProjectImageID")) {
			ProjectImageID = jsonObject.getString("ProjectImageID");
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
		if (jsonObject.has("CurrentPriceUnit")) {
			CurrentPriceUnit = jsonObject.getString("CurrentPriceUnit");
		}
		if (jsonObject.has("Sold")) {
			Sold = jsonObject.getString("Sold");
		}
		if (jsonObject.has("Remain")) {
			Remain = jsonObject.getString("Remain");
		}
		if (jsonObject.has("Area")) {
			Area = jsonObject.getString("Area");
			// A square-metre suffix is appended unless the text already contains one: "89" becomes
			// "89㎡", "89㎡" stays as is, and an empty value becomes "㎡" alone.
			if (!Area.contains("㎡")) {
				Area += "㎡";
			}
		}
		if (jsonObject.has("Floor")) {
			Floor = jsonObject.getString("Floor");
		}
		if (jsonObject.has("Count")) {
			Count = jsonObject.getString("Count");
		}
		if (jsonObject.has("RecommendReason")) {
			RecommendReason = jsonObject.getString("RecommendReason");
		}
		if (jsonObject.has("EndTime")) {
			EndTime = jsonObject.getString("EndTime");
		}
		if (jsonObject.has("Discount")) {
			Discount = jsonObject.getString("Discount");
		}
		if (jsonObject.has("IsCollected")) {
			IsCollected = jsonObject.getString("IsCollected");
		}
	}

	/**
	 * An empty array gives an empty list, not null; the list is a raw ArrayList, so callers cast
	 * each element to DetailBean.
	 */
	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new DetailBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			// Only the message survives the wrap; the original exception and its stack trace are
			// dropped.
			throw new SystemException(e.getMessage());
		}
	}

}
