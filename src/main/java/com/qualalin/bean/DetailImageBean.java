/*
 * Holds one image entry (type id, description, image) built either from two strings or from a JSON
 * object, with constractList converting a whole JSONArray in order. It is Serializable so
 * instances can travel where Java serialization is used, and the JSON path leaves absent keys
 * null.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailImageBean implements Serializable {

	public String ImageTypeId;
	public String Description;
	public String Image;


	public DetailImageBean() {
	}

	/**
	 * Leaves ImageTypeId null; only the description and image are set.
	 */
	public DetailImageBean(String description, String image){
		this.Description = description;
		this.Image = image;
	}

	public DetailImageBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("ImageTypeId")) {
			ImageTypeId = jsonObject.getString("ImageTypeId");
		}
		if (jsonObject.has("Description")) {
			Description = jsonObject.getString("Description");
		}
		if (jsonObject.has("Image")) {
			Image = jsonObject.getString("Image");
		}
	}

	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				list.add(new DetailImageBean(jsonObject));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}

}
