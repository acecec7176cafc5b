package com.lanvivia.lottery.protocol;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The codec of the values the server sends encoded (the score "qty") and of the score request body:
 * the UTF-8 bytes xor-ed with the key, written as lowercase hex.
 */
public class DataCodec {
	public static final String KEY = "lanvivia-wall";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text, String key) {
		byte[] data = xor(text.getBytes(UTF8), key);
		StringBuilder sb = new StringBuilder();
		for (byte b : data)
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		return sb.toString();
	}

	public static String decode(String hex, String key) throws IOException {
		if (hex == null || hex.length() % 2 != 0)
			throw new IOException("not an encoded value: " + hex);
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new IOException("not an encoded value: " + hex);
			data[i] = (byte) (hi << 4 | lo);
		}
		return new String(xor(data, key), UTF8);
	}

	private static byte[] xor(byte[] data, String key) {
		byte[] k = key.getBytes(UTF8);
		for (int i = 0; i < data.length; i++)
			data[i] ^= k[i % k.length];
		return data;
	}
}
