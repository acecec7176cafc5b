package com.lanvivia.lottery.util;

import com.lanvivia.lottery.protocol.DataCodec;

import java.io.IOException;

/**
 * The coin total as shown: the encoded balance decoded with the one codec.
 */
public class AmountFormatter {
	public static final String key = DataCodec.KEY;

	public static String format(String amount, String key) throws IOException {
		return DataCodec.decode(amount, key);
	}
}
