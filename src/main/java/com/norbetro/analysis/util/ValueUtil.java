/*
 * Null and emptiness checks used across the package, plus a thread-time seed. isEmpty treats null
 * as empty and applies a type-specific rule otherwise. isNotNull tests only for null, so an empty
 * string passes it.
 */
package com.norbetro.analysis.util;

import android.os.SystemClock;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 常用值类型辅助工具类
 */
public final class ValueUtil {

	/**
	 * Thread CPU time in milliseconds, taken modulo Integer.MAX_VALUE to fit an int, or -1 if that
	 * throws.
	 */
	public static int getThreadTimeSeed() {
		int seed = -1;
		try {
			seed = Long.valueOf(
					SystemClock.currentThreadTimeMillis() % Integer.MAX_VALUE)
					.intValue();
		} catch (Exception e) {
		}
		return seed;
	}

	/**
	 * Only Date 0, Long.MIN_VALUE and Integer.MIN_VALUE count as empty among those types, so
	 * isEmpty(0) is false. Collections, maps and JSONObjects are empty when they have no entries.
	 * Other types fall to toString, and an array's toString is never "", so arrays, even
	 * zero-length ones, count as non-empty.
	 */
	public static boolean isEmpty(Object object) {
		boolean result = true;

		if (object != null) {
			if (object instanceof String) {
				result = ((String) object).equals("");
			} else if (object instanceof Date) {
				Date d = (Date) object;
				if (d.getTime() != 0) {
					result = false;
				}
			} else if (object instanceof Long) {
				long l = (Long) object;
				if (l != Long.MIN_VALUE) {
					result = false;
				}
			} else if (object instanceof Integer) {
				int l = (Integer) object;
				if (l != Integer.MIN_VALUE) {
					result = false;
				}
			} else if (object instanceof Collection) {
				@SuppressWarnings("rawtypes")
				Collection l = (Collection) object;
				if (l.size() != 0) {
					result = false;
				}
			} else if (object instanceof Map) {
				@SuppressWarnings("rawtypes")
				Map l = (Map) object;
				if (l.size() != 0) {
					result = false;
				}
			} else if (object instanceof JSONObject) {
				JSONObject l = (JSONObject) object;
				if (l.keys().hasNext()) {
					result = false;
				}
			} else {
				result = object.toString().equals("");
			}
		}

		return result;
	}

	public static boolean isNotEmpty(Object object) {
		return !isEmpty(object);
	}

	public static boolean isNotNull(Object object) {
		return object != null;
	}

}
