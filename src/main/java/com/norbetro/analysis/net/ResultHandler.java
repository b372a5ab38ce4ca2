package com.norbetro.analysis.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * Hands what BaseRequest.postResult sends to the request's callback on the main thread. Anything
 * but a JSONObject becomes an error object of its text.
 */
final class ResultHandler extends Handler {

	final BaseRequest request;

	ResultHandler(BaseRequest request) {
		// The main Looper, as the SDK may be called from a thread that has none.
		super(Looper.getMainLooper());
		this.request = request;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == -8888) {
			if (msg.obj instanceof JSONObject) {
				request.callback.onResult((JSONObject) msg.obj);
			} else {
				request.callback.onResult(BaseRequest.buildError(String.valueOf(msg.obj)));
			}
		}
	}
}
