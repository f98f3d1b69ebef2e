package com.valrotec;

import android.content.Context;
import android.provider.CallLog;

/** Deletes the phone's call-log rows the call-log screens show. */
public final class CallLogHelper {
	/** Selects the rows of a number as the lists show it, without dashes and spaces. */
	static final String NUMBER_SELECTION = "replace(replace(number,'-',''),' ','')=?";

	/** Deletes the rows of a number; true when any went. */
	public static boolean deleteCallLogByNumber(Context context, String number) {
		return context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
				NUMBER_SELECTION, new String[] { number }) > 0;
	}

	public static void clearCallLog(Context context) {
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
	}
}
