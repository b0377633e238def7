/*
 * Holds a member's profile as four public string fields, filled from a server JSON object.
 * constractList turns each object of a JSON array into one bean, keeping array order, and turns
 * any JSONException into SystemException.
 */
package com.qualalin.bean;

import com.qualalin.config.SystemException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息 model
 * 
 */
public class UserInfoBean {
	public String MemberId;
	public String NickName;
	public String Phone;
	public String Avatar;

	public UserInfoBean() {

	}

	public UserInfoBean(JSONObject obj) throws JSONException {

		// Each key is optional: a missing key leaves its field null.
		if (obj.has("MemberId")) {
			this.MemberId = obj.getString("MemberId");
		}
		if (obj.has("NickName")) {
			this.NickName = obj.getString("NickName");
		}
		if (obj.has("Phone")) {
			this.Phone = obj.getString("Phone");
		}
		if (obj.has("Avatar")) {
			this.Avatar = obj.getString("Avatar");
		}

	}

	public static ArrayList constractList(JSONArray array)
			throws SystemException {
		try {
			ArrayList slist = new ArrayList<UserInfoBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UserInfoBean ssb = new UserInfoBean(obj);
				slist.add(ssb);
			}
			return slist;
		} catch (JSONException e) {
			// One bad element discards the whole list, and only the exception message is carried
			// over.
			throw new SystemException(e.getMessage());
		}
	}
}
