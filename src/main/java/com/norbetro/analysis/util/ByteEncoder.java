package com.norbetro.analysis.util;

import android.util.Base64;

/**
 * Base64 on one line, as the encoded report travels in an HTTP header.
 */
public final class ByteEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
