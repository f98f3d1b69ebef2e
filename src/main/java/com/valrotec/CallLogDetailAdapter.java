/*
 * Builds the rows of the CallLogDetail screen from a list of CallRecord objects. Each row shows
 * the call direction, a relative date and the duration, and keeps a DetailViewHolder in its tag so
 * that recycled rows skip the view lookups.
 */
package com.valrotec;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimi6267.R;

import java.util.ArrayList;

final class CallLogDetailAdapter extends BaseAdapter {

	public CallLogDetailAdapter(CallLogDetail detail, ArrayList paramArrayList) {
		this.detail = detail;
		this.records = paramArrayList;
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (this.records == null)
			return 0;
		return this.records.size();
	}

	public Object getItem(int paramInt) {
		if (this.records == null)
			return null;
		return this.records.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		CallRecord localCallRecord = (CallRecord) this.records.get(paramInt);

		DetailViewHolder callLogDetailHolder;
		if (paramView == null) {
			callLogDetailHolder = new DetailViewHolder(this.detail);
			paramView = LayoutInflater.from(this.detail).inflate(
					R.layout.calllogdetail_item, null);
			callLogDetailHolder.typeView = (TextView) paramView
					.findViewById(R.id.calllogdetail_item_type);
			callLogDetailHolder.dateView = (TextView) paramView
					.findViewById(R.id.calllogdetail_item_date);
			callLogDetailHolder.durationView = (TextView) paramView
					.findViewById(R.id.calllogdetail_item_duration);
			paramView.setTag(callLogDetailHolder);

		} else {
			callLogDetailHolder = (DetailViewHolder) paramView.getTag();
		}

		// This adapter makes no empty check, so date must be a decimal millisecond timestamp or
		// parseLong throws.
		Long localLong = Long.parseLong(localCallRecord.date);
		callLogDetailHolder.dateView.setText(DateUtils
				.getRelativeTimeSpanString(localLong.longValue(),
						System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
		// A duration of 42 is shown as "42" followed by the seconds string; a duration of 0 shows
		// the missed-call text instead.
		if (localCallRecord.duration != 0) {
			callLogDetailHolder.durationView.setText(String
					.valueOf(localCallRecord.duration) + detail.getString(R.string.calllogdetail_sec));
		} else {
			callLogDetailHolder.durationView
					.setText(R.string.calllog_call_wjt);// 填入未接来电
		}
		if ((localCallRecord.type != null) && (!localCallRecord.type.equals(""))) {

			// Types 1 and 3 are labelled incoming and every other non-empty type is labelled
			// outgoing; an empty type leaves the recycled row's previous label in place.
			if ((Integer.parseInt(localCallRecord.type) == 1)
					|| (Integer.parseInt(localCallRecord.type) == 3)) {
				callLogDetailHolder.typeView.setText(R.string.calllog_type_in);
			} else {
				callLogDetailHolder.typeView.setText(R.string.calllog_type_out);
			}

		}
		return paramView;
	}
	
	final CallLogDetail detail;
	private ArrayList records;
}
