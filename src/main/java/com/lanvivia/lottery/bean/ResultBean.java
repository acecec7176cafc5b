/*
 * One records row, built directly from its JSON object. `splitCode` turns bet and draw codes into
 * seven two-digit strings for display.
 */
package com.lanvivia.lottery.bean;

import org.json.JSONObject;

/**
 * One ticket of the records list, as the server sends it. Codes are six red numbers and one blue,
 * two digits each: "010203040506+07" (15 characters).
 */
public class ResultBean {
	private String userPhone;
	private String betCode;
	private String lotName;
	private String orderTime;
	private String batchCode;
	private String winCode;
	private String prizeState;
	private String openDate;
	private String orderPrize;

	public ResultBean(JSONObject json) {
		userPhone = json.optString("userPhone");
		betCode = json.optString("betCode");
		lotName = json.optString("lotName");
		orderTime = json.optString("orderTime");
		batchCode = json.optString("batchCode");
		winCode = json.optString("winCode");
		prizeState = json.optString("prizeState");
		// Every other field defaults to "" when its key is missing; `openDate` alone defaults to
		// null.
		openDate = json.optString("openDate", null);
		orderPrize = json.optString("orderPrize");
	}

	/** The seven numbers of a code: "010203040506+07" gives 01 … 06, 07. */
	public static String[] splitCode(String code) {
		String[] numbers = new String[7];
		for (int i = 0; i < 6; i++) {
			// The first six numbers come from fixed positions 0–1, 2–3, … 10–11. A code shorter
			// than 12 characters throws from `substring`.
			numbers[i] = code.substring(i * 2, i * 2 + 2);
		}
		// The blue number is everything after '+', so "…06+07" gives "07".
		numbers[6] = code.substring(code.indexOf('+') + 1);
		return numbers;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String[] getBetCodeArray() {
		// Splits again on every call; nothing is cached.
		return splitCode(betCode);
	}

	public String getLotName() {
		return lotName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public String getWinCode() {
		return winCode;
	}

	/** The draw as shown in a row: "01 02 03 04 05 06 + 07". */
	public String getWinCodeforRecord() {
		// Needs a full code, because `splitCode` throws on a short one.
		String[] numbers = splitCode(winCode);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			sb.append(numbers[i]).append(' ');
		}
		return sb.append("+ ").append(numbers[6]).toString();
	}

	public String getPrizeState() {
		return prizeState;
	}

	public String getOpenDate() {
		return openDate;
	}

	public String getOrderPrize() {
		return orderPrize;
	}
}
