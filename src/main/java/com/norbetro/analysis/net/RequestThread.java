/*
 * Runs one BaseRequest on a background thread. It calls execute, checks network availability and
 * the HTTP status, and parses the body into a JSONObject. It then calls the request's callback on
 * this background thread. Exceptions from the later steps are passed to postResult instead.
 */
package com.norbetro.analysis.net;

import com.norbetro.analysis.util.AppContext;
import com.norbetro.analysis.util.HttpUtil;
import com.norbetro.analysis.util.ValueUtil;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

final class RequestThread extends Thread {

	final BaseRequest request;

	RequestThread(BaseRequest request) {
		this.request = request;
	}

	@Override
	public final void run() {
		super.run();

		HttpResponse response = null;
		JSONObject entry = null;

		try {
			// 发送请求
			response = request.execute();
		} catch (Exception e) {
			try {
				e.printStackTrace();
				// A failed execute leaves response null, so this error entry is kept unless the
				// no-network check below replaces it.
				entry = request.buildError(e.toString());
			} catch (Exception ex) {
				request.postResult(ex);
				ex.printStackTrace();
				return;
			}
		}

		try {

			// 网络异常
			if (!HttpUtil.isNetworkAvailable(AppContext.getContext())) {
				entry = request.buildError("无网络连接,请重试!");
			}

			// 读取传回的内容并解析
			if (ValueUtil.isNotNull(response) && HttpUtil.isResponseOk(response)) {
				String body = HttpUtil.readBody(response);
				entry = request.parseResponse(body);
			} else if (entry == null) {
				entry = request.buildError("错误:网络请求失败");
			}

			// Second fallback for the case where parseResponse itself returned null.
			if (entry == null) {
				entry = request.buildError("错误:网络请求失败");
			}

			// 回调
			request.callback.onResult(entry);

		} catch (Exception e) {
			request.postResult(e);
			e.printStackTrace();
		}

	}
}
