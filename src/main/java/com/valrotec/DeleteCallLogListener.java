/*
 * Confirm handler for the delete dialog built by CallLogDetailClickListener. It deletes call-log
 * entries by the detail screen's number. On success it sets AppConfig.callLogChanged and closes
 * the screen; otherwise it shows a failure toast.
 */
package com.valrotec;

import android.content.DialogInterface;
import android.provider.CallLog;
import android.widget.Toast;

import com.mimi6267.R;

final class DeleteCallLogListener implements DialogInterface.OnClickListener {
	DeleteCallLogListener(CallLogDetailClickListener callLogDetailClickListener) {
		this.owner = callLogDetailClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int i) {
		if (CallLogHelper.deleteCallLogByNumber(owner.detail, this.owner.detail.number)) {
			AppConfig.callLogChanged = true;
			this.owner.detail.finish();
		} else {
		    Toast.makeText(this.owner.detail, R.string.calllog_detail_has_del_fail,Toast.LENGTH_LONG).show();
		}
	}
	
	final CallLogDetailClickListener owner;
}
