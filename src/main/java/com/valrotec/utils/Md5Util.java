/*
 * Computes the lowercase hexadecimal MD5 digest of the UTF-8 bytes of a string, giving 32
 * characters, or null if the algorithm or encoding is unavailable.
 */
package com.valrotec.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	public static String md5Hex(String s) throws NoSuchAlgorithmException {
		String result = null;
		byte[] digest;
		try {
			MessageDigest hmac = MessageDigest.getInstance("MD5");
			final byte[] bytes = s.getBytes("UTF-8");
			digest = hmac.digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return result;
		}

		final StringBuilder sb = new StringBuilder(2 * digest.length);
		for (byte b : digest) {
			// Bytes below 0x10 are padded, so 0x0a becomes 0a rather than a; the mask turns a
			// negative byte such as -1 into 255, written ff.
			if ((b & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(b & 0xFF));
		}
		result = sb.toString();
		return result;
	}
}
