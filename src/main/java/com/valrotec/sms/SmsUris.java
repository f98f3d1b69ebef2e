package com.valrotec.sms;

import android.net.Uri;

/** 短信数据库的地址 */
public final class SmsUris {
	public static final Uri CONTENT_URI = Uri.parse("content://sms");
	public static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
}
