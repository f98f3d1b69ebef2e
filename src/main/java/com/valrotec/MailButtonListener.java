package com.valrotec;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.mimi6267.R;
import com.valrotec.storage.MsgDbHelper;

/** A call-log row's message icon: an SMS to the number, with the provider's share text or the invitation. */
final class MailButtonListener implements View.OnClickListener {
	final CallLogAdapter adapter;
	final String number;

	MailButtonListener(CallLogAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public final void onClick(View v) {
		String body = this.adapter.context.getString(R.string.invite_sms_conent);
		MsgDbHelper db = new MsgDbHelper(this.adapter.context, "msg_db");
		Cursor cursor = db.queryMessages(10);
		if (cursor != null && cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("string")).length() > 0) {
			body = cursor.getString(cursor.getColumnIndex("string"));
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.number));
		intent.putExtra("sms_body", body);
		this.adapter.context.startActivity(intent);
	}
}
