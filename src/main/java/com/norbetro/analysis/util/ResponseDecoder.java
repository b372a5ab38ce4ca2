package com.norbetro.analysis.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a Base64 response body back into UTF-8 text. Returns null when it is not Base64.
 */
public final class ResponseDecoder {

	public static String decode(String text) {
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
