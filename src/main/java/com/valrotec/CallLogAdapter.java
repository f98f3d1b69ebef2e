/*
 * Feeds a list of CallRecord objects to a list view and builds or reuses each row through a
 * CallLogViewHolder kept in the view's tag. Each row shows the name or number with a repeat count,
 * the area, a relative time, a call-type icon and the text sizes for AppConfig.fontSizeLevel.
 * Every call to getView attaches new mail and call listeners that carry that record's values. The
 * call listener, CallLogClickListener, either opens CallLogDetail or calls back into
 * openContactDetail here, depending on the record's mode.
 */
package com.valrotec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimi6267.R;

import java.util.ArrayList;

public  final class CallLogAdapter extends BaseAdapter {
	Context context;

	public CallLogAdapter(ArrayList arrayList, Context context) {
		this.context = context;
		this.records = arrayList;
	}
	
	/**
	 * 打开联系人详细页面
	 * @param name
	 * @param number
	 */
    public void openContactDetail(String name, String number) {
		// A number equal to the private-number string only shows a toast; any other number opens
		// ContactDetail with the name and number packed in a Bundle.
		if (number.equals(this.context.getString(R.string.number_private))) {
			String tip = this.context.getString(R.string.app_net_tip1);
			Toast.makeText(this.context, tip, 3000).show();
		} else {
			Bundle localBundle = new Bundle();
			localBundle.putString("name", name);
			localBundle.putString("number", number);
			Intent localIntent1 = new Intent();
			localIntent1.putExtras(localBundle);
			localIntent1.setClass(this.context, ContactDetail.class);
			this.context.startActivity(localIntent1);
		}
	}
	
	public int getCount() {
		// A null list counts as empty, so the list shows no rows and getView is not asked for any.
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
		
		// The list must hold only CallRecord objects, because each item is cast to that type.
		CallRecord localCallRecord = (CallRecord) this.records.get(paramInt);
		CallLogViewHolder callLogViewHolder;
		// A new row is inflated and its child views are looked up once; a recycled row gets its
		// holder back from the tag.
		if (paramView == null) {
			callLogViewHolder = new CallLogViewHolder(this);
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.latest_list_item, null);
			callLogViewHolder = new CallLogViewHolder(this);
			callLogViewHolder.numberView = (TextView) paramView
					.findViewById(R.id.TextNumber);
			callLogViewHolder.nameView = (TextView) paramView
					.findViewById(R.id.TextName);
			callLogViewHolder.durationView = (TextView) paramView
					.findViewById(R.id.TextDuration);
			callLogViewHolder.typeIcon = (ImageView) paramView
					.findViewById(R.id.call_type_icon);
			callLogViewHolder.mailButton = (ImageView) paramView
					.findViewById(R.id.MailButton);
			callLogViewHolder.areaView = (TextView) paramView.findViewById(R.id.tv_area);
			paramView.setTag(callLogViewHolder);

		} else {
			callLogViewHolder = (CallLogViewHolder) paramView.getTag();
		}
		

		// 没有姓名时显示号码
		if ((localCallRecord.name == null)||(localCallRecord.name.equals(""))) {
			// count includes this call, so the suffix shows the extra calls: a number seen 3 times
			// is shown as number(2).
			if (localCallRecord.count > 1)
				callLogViewHolder.nameView.setText(localCallRecord.number + "("
						+ (localCallRecord.count - 1) + ")");
			else
				callLogViewHolder.nameView.setText(localCallRecord.number);
			callLogViewHolder.hiddenName = true;
		
		} else {
			if (localCallRecord.count > 1)
				callLogViewHolder.nameView.setText(localCallRecord.name + "("
						+ (localCallRecord.count - 1) + ")");
			else
				callLogViewHolder.nameView.setText(localCallRecord.name);
		}
		
		// The area is set to empty when absent, so a recycled row does not keep the previous
		// record's area.
		if(localCallRecord.area !=null && localCallRecord.area.length()>0){
			callLogViewHolder.areaView.setText(localCallRecord.area);
		}else{
			callLogViewHolder.areaView.setText("");
		}
		
		// date must hold a decimal millisecond timestamp, because parseLong throws on any other
		// non-empty text; the time is shown relative to now at minute resolution.
		if ((localCallRecord.date != null) && (!localCallRecord.date.equals(""))) {
			Long localLong = Long.parseLong(localCallRecord.date);

			callLogViewHolder.durationView.setText(
			DateUtils.getRelativeTimeSpanString(localLong.longValue(),
					System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
					DateUtils.FORMAT_ABBREV_RELATIVE));
	
		} else {
			callLogViewHolder.durationView.setText("");
		}
		// The icon is cleared first, so an empty type or a type other than 1, 2 or 3 leaves the
		// row without the previous record's icon.
		callLogViewHolder.typeIcon.setImageDrawable(null);
		if ((localCallRecord.type != null) && (!localCallRecord.type.equals(""))) {
			int callType = Integer.parseInt(localCallRecord.type);
			if (callType == 1) {
				callLogViewHolder.typeIcon
						.setImageResource(R.drawable.ic_call_log_list_incoming_call);// 填入呼入图标圈圈
			} else if (callType == 2) {
				callLogViewHolder.typeIcon
						.setImageResource(R.drawable.ic_call_log_list_outgoing_call);// 填入呼出图标圈圈
			} else if (callType == 3) {
				callLogViewHolder.typeIcon
						.setImageResource(R.drawable.ic_call_log_list_missed_call);// 填入未接来电图标圈圈
			}

		}

		// 根据字体大小设置changeSize字体显示大小
		if (AppConfig.fontSizeLevel == 0) {
			// Level 0 gives 12 and 18, level 1 gives 18 and 24, and level 2 gives 25 and 30; any
			// other level keeps whatever sizes the recycled view already had.
			callLogViewHolder.numberView.setTextSize(12);
			callLogViewHolder.nameView.setTextSize(18);
		}
		if (1 == AppConfig.fontSizeLevel) {
			callLogViewHolder.numberView.setTextSize(18);
			callLogViewHolder.nameView.setTextSize(24);
		}
		if (2 == AppConfig.fontSizeLevel) {
			callLogViewHolder.numberView.setTextSize(25);
			callLogViewHolder.nameView.setTextSize(30);
		}  

		// The row displays the raw number, while the listeners below get the formatted number with
		// separators removed.
		callLogViewHolder.numberView.setText(localCallRecord.number);

		// Dashes and spaces are stripped from the formatted number, so "12-34 56" becomes
		// "123456".
		String str1 = AppConfig.formatNumber(localCallRecord.number);

		String number = str1.replace("-", "");
		number = number.replace(" ", "");
		

		String str2;
		// The call listener receives the name, or the number when the name is null or empty.
		if ((localCallRecord.name == null) || (localCallRecord.name.length() == 0)) {
			str2 = localCallRecord.number;
			// 未知联系人单独处理
		} else {
			str2 = localCallRecord.name;
		}

		final boolean mark = callLogViewHolder.hiddenName;

		final int inPhone = localCallRecord.inPhone;
		
		// mode decides in CallLogClickListener whether a tap opens the call-log detail (0) or the
		// contact detail (any other value).
		final int type = localCallRecord.mode;
	  
		// New listeners are created on every call, so a recycled row never acts on the values of
		// an earlier record.
		callLogViewHolder.mailButton.setOnClickListener(new MailButtonListener(this, number));
		((ImageView) paramView.findViewById(R.id.latest_btn_call))
				.setOnClickListener(new CallLogClickListener(this, type,str2, number, inPhone));
		return paramView;
	}
	
	/**
	 * Raw list of CallRecord items shared with the caller; it may be null.
	 */
	ArrayList records;
	private String tag = "CallLogAdapter";
}
