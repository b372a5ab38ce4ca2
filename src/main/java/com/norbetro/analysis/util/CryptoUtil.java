/*
 * Symmetric string cipher used to keep the device UUID file unreadable as plain text. rc4 XORs
 * each char with an RC4-style keystream built from the static key. encryptToHex hex-encodes that
 * output, and decryptFromHex undoes the hex and runs rc4 again, since XOR with the same keystream
 * restores the text.
 */
package com.norbetro.analysis.util;

public final class CryptoUtil {

	private static String key = "RC4_KEY_PLACEHOLDER";

	/**
	 * 加密字符串
	 * 
	 * @param plainText
	 *            明文
	 */
	public static String encryptToHex(String plainText) {
		String v = rc4(plainText);
		char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		StringBuffer r = new StringBuffer("");
		// Each byte becomes two uppercase hex digits, high nibble first; for example, byte 0x3C
		// gives "3C".
		byte[] b = v.getBytes();
		for (int i = 0; i < b.length; i++) {
			r.append(hexChar[(b[i] & 0xf0) >> 4]);
			r.append(hexChar[b[i] & 0x0f]);
		}
		return r.toString();
	}

	public static String decryptFromHex(String hex) {
		char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char[] charArray = hex.toCharArray();
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// Each digit is found by its position in hexChar, so "3C" gives 3*16+12 = 60. An odd
			// trailing char is dropped by the length/2 division, and "" decrypts to "".
			result[i] = (byte) (((String.valueOf(hexChar).indexOf(charArray[i * 2])) * 16
					+ String.valueOf(hexChar).indexOf(charArray[i * 2 + 1])) & 0XFF);
		}
		return rc4(new String(result));
	}

	private static String rc4(String msg) {
		int[] iS = new int[256];
		byte[] iK = new byte[256];
		for (int i = 0; i < 256; i++)
			iS[i] = i;
		for (short i = 0; i < 256; i++)
			iK[i] = (byte) key.charAt((i % key.length()));
		int j = 0;
		int t = 0;
		int tmp = 0;
		// The state is rebuilt from the key on every call, so each call uses the same keystream.
		for (int i = 0; i < 255; i++) {
			j = (j + iS[i] + iK[i]) % 256;
			t = iS[i];
			iS[i] = iS[j];
			iS[j] = t;
		}

		int i = 0;
		j = 0;
		long k_s = 0;
		char[] cA = msg.toCharArray();
		char[] cB = new char[cA.length];
		// Each char is XORed with the next keystream value, so the output has the same length as
		// msg.
		for (short charIndex = 0; charIndex < cA.length; charIndex++) {
			i++;
			i %= 256;
			j = (j + iS[i]) % 256;
			k_s = iS[i];
			iS[i] = iS[j];
			iS[j] = (int) k_s;
			tmp = (iS[i] + iS[j]) % 256;
			k_s = iS[tmp];
			k_s ^= cA[charIndex];
			cB[charIndex] = (char) k_s;
		}

		return new String(cB);
	}

}
