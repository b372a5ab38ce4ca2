package com.norbetro.analysis.net;

import org.json.JSONObject;

/**
 * Receives the parsed result of a request, or an error object when it failed.
 */
public interface JsonCallback {

	void onResult(JSONObject result);
}
