package com.valrotec;

import android.content.Context;
import android.provider.CallLog;

/** Deletes the phone's call-log rows the call-log screens show. */
public final class CallLogHelper {

	/** Deletes the rows of a number (the lists show numbers without dashes and spaces); true when any went. */
	public static boolean deleteCallLogByNumber(Context context, String number) {
		return context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
				"replace(replace(number,'-',''),' ','')=?", new String[] { number }) > 0;
	}

	public static void clearCallLog(Context context) {
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
	}
}
