package com.norbetro.analysis.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object a request's callback receives when the request failed: {"code":-1,"msg":msg}.
 */
public class ErrorResponse {

	private final String msg;

	public ErrorResponse(String msg) {
		this.msg = msg;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", -1);
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
