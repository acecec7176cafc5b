package com.lanvivia.wall.bean;

/**
 * The server's reply to an ad page request, and the "la" list of ads already shown sent with the request.
 */
public class AdResponse {
	private int result;
	private int maxAdCount;
	private int count;
	private String adJson;
	private String message = "";
	private String la;

	public int getResultCode() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setMaxAdCount(int maxAdCount) {
		this.maxAdCount = maxAdCount;
	}

	public int getAdCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getAdJson() {
		return adJson;
	}

	public void setAdJson(String adJson) {
		this.adJson = adJson;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLa() {
		return la;
	}

	public void setLa(String la) {
		this.la = la;
	}
}
