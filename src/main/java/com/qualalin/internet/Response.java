/*
 * Holds one reply's text and parses it again on each asJSONObject call, turning a malformed body
 * into SystemException.
 */
package com.qualalin.internet;

import com.qualalin.config.SystemException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of one server reply.
 */
public class Response {

	private final String body;

	Response(String body) {
		this.body = body;
	}

	public JSONObject asJSONObject() throws SystemException {
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			throw new SystemException(e.getMessage(), e);
		}
	}
}
