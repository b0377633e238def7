package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人（房小二）: name, title and mobile, as the reports API sends them.
 */
public class BrokerBean {

	public String uname;
	public String title;
	public String mobile;

	public BrokerBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("uname")) {
			uname = jsonObject.getString("uname");
		}
		if (jsonObject.has("title")) {
			title = jsonObject.getString("title");
		}
		if (jsonObject.has("mobile")) {
			mobile = jsonObject.getString("mobile");
		}
	}

	/**
	 * Keeps array order; one malformed element fails the whole list.
	 */
	public static ArrayList constractList(JSONArray jsonArray)
			throws SystemException {
		try {
			ArrayList list = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(new BrokerBean(jsonArray.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			throw new SystemException(e.getMessage());
		}
	}
}
