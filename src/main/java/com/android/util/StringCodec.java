package com.android.util;

import android.util.Base64;

/**
 * The Base64 codec of the stored settings and the table entries, in its one line form.
 */
class StringCodec {

	static String encode(byte[] data) {
		// NO_WRAP adds no line breaks, so an encoded value stays on one line.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

}
