/*
 * Handles the call button on a call-log row. With mode 0 it opens CallLogDetail with the number,
 * name and inPhone values, unless the number equals the private-number string, in which case it
 * shows a toast instead. Any other mode goes to CallLogAdapter.openContactDetail, which makes its
 * own private-number check.
 */
package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mimi6267.R;

final class CallLogClickListener implements View.OnClickListener {
		CallLogClickListener(CallLogAdapter adapter, int mode,
				String displayName, String phoneNumber, int inPhone) {
			this.adapter = adapter;
			this.mode = mode;
			this.displayName=displayName;
			this.phoneNumber=phoneNumber;
			this.inPhone = inPhone;
		}

		public final void onClick(View paramView) {
			if (this.mode == 0) {
				if (this.phoneNumber.equals(this.adapter.context.getString(R.string.number_private))) {
					String tip =this.adapter.context.getString(R.string.app_net_tip1);
					Toast.makeText(this.adapter.context.getApplicationContext(), tip, 3000).show();
				} else {
					Intent localIntent = new Intent();
					localIntent.setClass(this.adapter.context, CallLogDetail.class);
					localIntent.putExtra("number", this.phoneNumber);
					localIntent.putExtra("name", this.displayName);
					localIntent.putExtra("inphone", this.inPhone);
					this.adapter.context.startActivity(localIntent);
				}
			} else {
				adapter.openContactDetail(displayName, phoneNumber);
			}
		}
		
		/**
		 * Copied from CallRecord.mode; 0 selects the call-log detail path.
		 */
		private final int mode;
		
		final CallLogAdapter adapter;
		
		private final int inPhone;
		
		private final String displayName;
		
		private final String phoneNumber;
	}
