package com.dalravan.entity;

/**
 * The server's answer to a generate request: status 2 with the new token, the number segments
 * joined by "#" and the uses so far today; 4 (error) or 5 (upgrade needed) with a message.
 */
public class PreResponse {
	/**
	 * Gson fills these from the answer line; a field missing for the status stays 0 or null.
	 */
	private int status;
	private String msg;
	private String token;
	private String data;
	private int used;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getToken() {
		return token;
	}

	public String getData() {
		return data;
	}

	public int getUsed() {
		return used;
	}

}
