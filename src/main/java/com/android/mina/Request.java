package com.android.mina;

/**
 * One request to the app's server: what to do (method) and its argument (object).
 */
public class Request {
	/**
	 * Gson serializes both private fields by reflection, so no getters are needed.
	 */
	private int method;
	private Object object;

	public void setMethod(int method) {
		this.method = method;
	}

	public void setObject(Object object) {
		this.object = object;
	}

}
