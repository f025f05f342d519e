package net800t.paycenter;

/**
 * The payment service's result string, resultStatus={...};memo={...};result={...}, of which the
 * status is read.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	private static String valueOf(String part, String key) {
		// Takes the text from past "key={" up to the last "}", so "resultStatus={9000}" gives
		// "9000". Without such a part, resultStatus stays null.
		return part.substring(key.length() + 2, part.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

}
