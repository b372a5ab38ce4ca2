/*
 * A GET request that starts running on a new RequestThread as soon as it is constructed. In
 * execute it appends any params to the URL as a query string and sends the result through
 * HttpUtil.httpGet.
 */
package com.norbetro.analysis.net;

import com.norbetro.analysis.util.HttpUtil;
import com.norbetro.analysis.util.Logger;
import com.norbetro.analysis.util.ValueUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

public class GetRequest extends BaseRequest {

	private static final String tag = GetRequest.class.getSimpleName();

	/**
	 * The request starts as soon as it is constructed, so url, userAgent and callback are assigned
	 * before start().
	 */
	public GetRequest(String url, String userAgent, JsonCallback cb) {
		this.url = url;
		this.userAgent = userAgent;
		callback = cb;

		new RequestThread(this).start();
	}

	@Override
	public final HttpResponse execute() throws IOException {
		String query = url;

		StringBuffer sb = new StringBuffer();
		sb.append(query);

		// Each non-null pair adds name=value. The first uses "?" unless the URL already contains
		// one, and later ones use "&". For example, "/p" with a=1 and b=2 becomes "/p?a=1&b=2".
		// Names and values are appended without URL encoding.
		if (ValueUtil.isNotEmpty(params)) {
			for (NameValuePair nvp : (ArrayList<NameValuePair>) params) {
				if (ValueUtil.isNotNull(nvp)) {
					if (sb.toString().contains("?")) {
						sb.append("&");
						sb.append(nvp.getName());
						sb.append("=");
						sb.append(nvp.getValue());
					} else {
						sb.append("?");
						sb.append(nvp.getName());
						sb.append("=");
						sb.append(nvp.getValue());
					}
				}
			}
		}

		query = sb.toString();
		Logger.info(tag, query);

		// httpGet returns null for an empty URL, and RequestThread then reports a failed request.
		return HttpUtil.httpGet(query, userAgent);
	}
}
