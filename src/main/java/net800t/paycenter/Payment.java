package net800t.paycenter;

/**
 * The server's answer to an order: the order information handed to the payment service.
 */
public class Payment {
	/**
	 * Nothing in this class assigns it, and it has no setter.
	 */
	private String payinfo;

	public String getPayinfo() {
		return payinfo;
	}

}
