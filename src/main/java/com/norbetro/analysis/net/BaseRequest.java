/*
 * Base for asynchronous HTTP requests: a subclass builds and sends the request in execute,
 * RequestThread runs that off the caller's thread, parseResponse turns the body into a JSONObject,
 * and the result goes to callback. postResult is used for exceptions and sends them through
 * handler.
 */
package com.norbetro.analysis.net;

import android.os.Handler;
import android.os.Message;

import com.norbetro.analysis.response.ErrorResponse;
import com.norbetro.analysis.util.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public abstract class BaseRequest {

	private static final String tag = BaseRequest.class.getSimpleName();

	/**
	 * With these defaults an encrypted body must start with "0", and JsonParser decodes from index
	 * 1 onward.
	 */
	String prefix = "0";
	int offset = 0;

	String url;
	ArrayList params;
	String userAgent;
	JsonCallback callback;
	boolean encrypted = true;

	Handler handler = new ResultHandler(this);

	public static JSONObject buildError(String msg) {
		return new ErrorResponse(msg).toJson();
	}

	/**
	 * Plain bodies are parsed directly as JSON. Encrypted ones go through JsonParser. A failure on
	 * either path is replaced by buildError's object.
	 */
	final JSONObject parseResponse(String body) {
		JSONObject entry = null;
		// 直接返回的明文
		if (!encrypted) {
			try {
				entry = new JSONObject(body);
			} catch (Exception e) {
				e.printStackTrace();
				entry = buildError("错误:网络请求失败");
			}
		} else {
			entry = JsonParser.parseJson(prefix, offset, body);
			if (entry == null) {
				entry = buildError("错误:网络请求失败");
			}
		}

		return entry;
	}

	public abstract HttpResponse execute() throws IOException;

	public final void postResult(Object result) {
		Message message = handler.obtainMessage();
		message.what = -8888;
		// A null result leaves obj unset, but the message is still sent.
		if (result != null) {
			message.obj = result;
		}
		handler.sendMessage(message);
	}
}
