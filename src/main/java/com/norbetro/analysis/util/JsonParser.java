/*
 * Removes a prefix and an offset from a response body, decodes the rest with ResponseDecoder, and
 * parses it as JSON. Returns null if the body is too short, lacks the prefix, decodes to empty, or
 * is not valid JSON.
 */
package com.norbetro.analysis.util;

import org.json.JSONObject;

public final class JsonParser {

	public static JSONObject parseJson(String prefix, int offset, String body) {
		JSONObject result = null;
		String tmp = null;
		if (ValueUtil.isNotEmpty(body) && offset >= 0 && body.length() > offset) {
			if (!ValueUtil.isNotEmpty(prefix)) {
				tmp = ResponseDecoder.decode(body.substring(offset));
			} else {
				// For example, prefix "0", offset 0 and body "0xyz" decode "xyz".
				if (body.startsWith(prefix) && body.length() >= prefix.length() + offset) {
					tmp = ResponseDecoder.decode(body.substring(prefix.length() + offset));
				}
			}
		}
		if (ValueUtil.isNotEmpty(tmp)) {
			try {
				result = new JSONObject(tmp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
