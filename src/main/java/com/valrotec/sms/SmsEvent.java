package com.valrotec.sms;

/** 收到的一条短信 (其在短信数据库中的 _id) */
public final class SmsEvent {
	private final long id;

	public SmsEvent(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
