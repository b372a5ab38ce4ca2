/*
 * Wraps android.util.Log so that each level writes only while Session's debug flag is true. Each
 * call reads the flag through Session.getInstance(), which creates the session if none exists.
 */
package com.norbetro.analysis.util;

import android.util.Log;

import com.norbetro.analysis.config.Session;

public final class Logger {

	public static void debug(String tag, String msg) {
		if (Session.getInstance().isDebug()) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (Session.getInstance().isDebug()) {
			Log.i(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (Session.getInstance().isDebug()) {
			Log.e(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (Session.getInstance().isDebug()) {
			Log.w(tag, msg);
		}
	}
}
