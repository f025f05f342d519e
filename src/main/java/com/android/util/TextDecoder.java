package com.android.util;

/**
 * Stand-in: the table's entries and the encoded literals are strings the app hides from a reader,
 * and they are not decoded in this build. It decodes nothing and gives "" for any input, so every
 * getter that reads a hidden entry gives "".
 */
class TextDecoder {
	final AppConfig config;

	TextDecoder(AppConfig config) {
		this.config = config;
	}

	/**
	 * The source is never read, so null also gives "" and this never throws.
	 */
	String decode(String source) {
		return "";
	}

}
