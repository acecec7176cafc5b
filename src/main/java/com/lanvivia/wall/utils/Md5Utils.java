/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex digits,
 * high nibble first, so the byte 0x0f becomes "0f".
 */
package com.lanvivia.wall.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	/** The lowercase hex md5 of the UTF-8 bytes. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// Masking after the shift drops sign extension, so byte -1 gives "ff".
			for (byte b : digest)
				sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
