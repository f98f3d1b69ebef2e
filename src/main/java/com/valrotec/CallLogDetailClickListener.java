/*
 * One click handler shared by the buttons of the CallLogDetail screen, chosen by the clicked
 * view's id. The title button closes the screen, the SMS button opens a message composer for the
 * number, the call row starts a call, delete asks for confirmation, and edit/add opens the
 * contacts editor. Clicks on other ids do nothing.
 */
package com.valrotec;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;

import com.mimi6267.R;

final class CallLogDetailClickListener implements View.OnClickListener {
		private CallLogDetailClickListener(CallLogDetail paramCallLogDetail) {
			this.detail = paramCallLogDetail;
		}

		/**
		 * The byte argument is unused.
		 */
		CallLogDetailClickListener(CallLogDetail paramCallLogDetail, byte paramByte) {
			this(paramCallLogDetail);
		}

		public final void onClick(View paramView) {
			switch (paramView.getId()) {

			case R.id.title_btn1:
				this.detail.finish();
				break;

			//一键发短信
			case R.id.calllogdetail_sms_button: {
				// The smsto: URI addresses the message to the detail screen's number.
				Intent sentIntent = new Intent("android.intent.action.SENDTO",
						Uri.parse("smsto:" + this.detail.number));// 实现一键发短信的处理
				// With no last message, the body is filled with the invitation text.
				if ((this.detail.lastMessage == null)
						|| (this.detail.lastMessage.length() <= 0)) {
					sentIntent.putExtra("sms_body", detail.getString(R.string.invite_sms_conent));
				} else {
					sentIntent.putExtra("sms_body", this.detail.lastMessage);
				}
				this.detail.startActivity(sentIntent);
			}
				break;

			case R.id.ly_calllog_makecall:
				this.detail.startCall();
				break;

			//calllogdetail_button_del 删除通话记录
			case R.id.calllogdetail_button_del: {
				View localView = LayoutInflater.from(this.detail).inflate(R.layout.dialog_title, null);
				// Only the positive button does work, through DeleteCallLogListener; cancel just
				// closes the dialog.
				new AlertDialog.Builder(this.detail).setCustomTitle(localView).setMessage(R.string.dialog_del_calllog)
					.setNegativeButton(R.string.app_cancel, null)
					.setPositiveButton(R.string.app_ok, new DeleteCallLogListener(this)).show();
			}
				break;

			case R.id.calllogdetail_edit_add:
				// 已存在则编辑联系人，否则新建联系人
				Cursor cur = null;
				// The contact is looked up by exact display name, and only when inPhone is set;
				// the first matching row is edited.
				if (this.detail.inPhone) {
					cur = this.detail.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
							null,
							ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{this.detail.name}, null);
				}
				if (cur != null && cur.moveToFirst()) {
					String lookUpKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
					long contactId = cur.getLong(cur.getColumnIndex(ContactsContract.Contacts._ID));
					Uri localUri = ContactsContract.Contacts.getLookupUri(contactId, lookUpKey);
					Intent localIntent2 = new Intent("android.intent.action.EDIT", localUri);
					localIntent2.setFlags(4194304);
					localIntent2.putExtra("addToDefaultDirectory", "");
					this.detail.startActivity(localIntent2);
				} else {
					// With no match, a new contact is inserted and its phone field is prefilled
					// with the number.
					Intent localIntent1 = new Intent("android.intent.action.INSERT",
							ContactsContract.Contacts.CONTENT_URI);
					localIntent1.putExtra("phone", this.detail.number);
					this.detail.startActivity(localIntent1);
				}
				// The cursor is closed after either branch, and it stays null when inPhone is
				// false.
				if (cur != null) {
					cur.close();
				}
				break;
			}
		}

		final CallLogDetail detail;
	}
