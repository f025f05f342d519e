package net800t.paycenter;

/**
 * An order for a member plan, sent to the server as the object of 10001.
 */
public class Order {
	private String user;
	private String appid;
	private String subject;
	private String body;
	/**
	 * The price is kept as text. Nothing in this class reads any field back.
	 */
	private String price;

	public void setUser(String user) {
		this.user = user;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
