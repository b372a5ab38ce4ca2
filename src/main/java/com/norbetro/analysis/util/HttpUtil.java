/*
 * Wrappers over Apache HttpClient and Android ConnectivityManager. httpGet sends a GET with fixed
 * timeouts, isResponseOk accepts only status 200, and readBody reads the entity as UTF-8 text.
 * isNetworkAvailable reports whether any network is connected. RequestThread calls them in
 * sequence and treats a null from httpGet or readBody as a failed request.
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * Title: 连接操作的工具类
 * </p>
 * <p>
 * Description: HttpUtil
 * </p>
 */
public class HttpUtil {

	private static final String tag = HttpUtil.class.getSimpleName();

	/**
	 * Reads the entity only on status 200, so other statuses give null, as do parse and I/O
	 * errors.
	 */
	private static String readEntity(HttpResponse resp, String charset) {
		String body = null;
		HttpEntity entity = null;
		if (isResponseOk(resp)) {
			entity = resp.getEntity();
		}
		if (ValueUtil.isNotNull(entity)) {
			try {
				body = EntityUtils.toString(entity, charset);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return body;
	}

	public static HttpResponse httpGet(String url, String userAgent)
			throws IOException {
		HttpResponse httpResponse = null;
		// A null or empty URL sends nothing and returns null.
		if (ValueUtil.isNotEmpty(url)) {
			BasicHttpParams params = new BasicHttpParams();
			// Allows 10 s to connect and 45 s of socket inactivity. A timeout surfaces as an
			// IOException from execute.
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 45000);
			// A new client is made for each call, so requests share no connections.
			HttpClient httpClient = new DefaultHttpClient(params);
			HttpGet request = new HttpGet(url);

			if (ValueUtil.isNotEmpty(userAgent)) {
				// The value is sent under this exact header name.
				request.addHeader("User-Agent1", userAgent);
			}
			httpResponse = httpClient.execute(request);
		}
		return httpResponse;
	}

	/**
	 * Returns false when the service is missing, and true as soon as any entry is connected. con
	 * must be non-null.
	 */
	public static boolean isNetworkAvailable(Context con) {
		boolean network = false;
		ConnectivityManager connectivitymanager = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivitymanager == null)
			return network;

		NetworkInfo[] infos = connectivitymanager.getAllNetworkInfo();
		if (infos != null)

			for (int i = 0; i < infos.length; i++)
				if (infos[i].isConnected()) {
					network = true;
					break;
				}

		return network;
	}

	public static boolean isResponseOk(HttpResponse response) {
		boolean ok = false;
		// An exception while reading the status line is caught and counts as not OK.
		try {
			if (ValueUtil.isNotNull(response)) {
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					Logger.debug(tag, "发送成功！");
					ok = true;
				} else {
					Logger.debug(tag,
							"发送失败:" + response.getStatusLine().toString());
				}
			} else {
				Logger.debug(tag, "服务器无响应！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	public static String readBody(HttpResponse response) {
		return readEntity(response, "UTF-8");
	}

}
