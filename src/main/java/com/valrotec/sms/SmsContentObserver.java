package com.valrotec.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * 监听短信数据库: 收件箱中来自 phoneNumber、内容包含 expectedBody 的短信到达时,
 * 以 SmsEvent 交给 handler.
 */
public final class SmsContentObserver extends ContentObserver {
	private final ContentResolver resolver;
	private final Handler handler;
	private final String phoneNumber;
	private final String expectedBody;

	public SmsContentObserver(ContentResolver resolver, Handler handler,
			String phoneNumber, String expectedBody) {
		super(handler);
		this.resolver = resolver;
		this.handler = handler;
		this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
		this.expectedBody = expectedBody == null ? "" : expectedBody;
	}

	@Override
	public void onChange(boolean selfChange) {
		if (expectedBody.length() == 0) {
			return;
		}
		Cursor cursor = resolver.query(SmsUris.INBOX_URI, new String[] { "_id",
				"address", "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String address = cursor.getString(1);
				String body = cursor.getString(2);
				if (address != null && address.endsWith(phoneNumber)
						&& body != null && body.contains(expectedBody)) {
					handler.obtainMessage(0, new SmsEvent(cursor.getLong(0))).sendToTarget();
					return;
				}
			}
		} finally {
			cursor.close();
		}
	}
}
