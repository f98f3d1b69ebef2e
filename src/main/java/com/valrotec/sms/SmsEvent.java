package com.valrotec.sms;

/** 收到的一条短信 */
public final class SmsEvent {
	private final long id;
	private final String address;
	private final String body;

	public SmsEvent(long id, String address, String body) {
		this.id = id;
		this.address = address;
		this.body = body;
	}

	public long getId() {
		return id;
	}

	public String getAddress() {
		return address;
	}

	public String getBody() {
		return body;
	}
}
