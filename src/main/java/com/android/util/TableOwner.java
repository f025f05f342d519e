package com.android.util;

/**
 * The AppConfig an EncodedTable was built for.
 */
class TableOwner {
	/**
	 * Set only by the constructor and never reassigned.
	 */
	final AppConfig config;

	TableOwner(AppConfig config) {
		this.config = config;
	}

}
