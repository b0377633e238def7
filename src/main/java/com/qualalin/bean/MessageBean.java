package com.qualalin.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Message" object of a reply: a code ("100" is success) and a detail, kept as text even when
 * the server sends an object.
 */
public class MessageBean {

	private String code;
	private String detail;

	public MessageBean(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("code")) {
			code = jsonObject.getString("code");
		}
		if (jsonObject.has("detail")) {
			detail = jsonObject.getString("detail");
		}
	}

	public String getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}
}
