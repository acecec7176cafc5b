package com.lanvivia.lottery.util;

import com.lanvivia.lottery.protocol.DataCodec;

import java.io.IOException;

/**
 * The coin total as shown: the encoded balance decoded with the one codec.
 */
public class AmountFormatter {
	public static final String pattern = DataCodec.KEY;

	public static String format(String amount, String pattern) throws IOException {
		return DataCodec.decode(amount, pattern);
	}
}
