package com.lanvivia.lottery.crypto;

import com.lanvivia.lottery.protocol.DataCodec;

import java.io.IOException;

/**
 * The lottery's name for the one codec of the server's encoded values (balance, bound phone).
 */
public class StringUtil {
	public static final String key = DataCodec.KEY;

	public static String decrypt(String text, String key) throws IOException {
		return DataCodec.decode(text, key);
	}
}
