/*
 * Keeps the type, date and duration views of one CallLogDetailAdapter row, stored in the row's
 * tag.
 */
package com.valrotec;

import android.widget.TextView;

public  final class DetailViewHolder {

	public DetailViewHolder(CallLogDetail paramCallLogDetail) {
		this.detail = paramCallLogDetail;
	}

	public TextView dateView;
	public TextView durationView;
	public TextView typeView;
	
	final CallLogDetail detail;
}
