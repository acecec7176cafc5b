package com.lanvivia.wall.bean;

/**
 * The server's reply to a score query or consume: "qty" (encoded) and the "pi" points list.
 */
public class ScoreResultBean {
	private int result;
	private int score;
	private String quantity;
	private String message;
	private String pointInfo;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPointInfo() {
		return pointInfo;
	}

	public void setPointInfo(String pointInfo) {
		this.pointInfo = pointInfo;
	}
}
