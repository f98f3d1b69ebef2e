/*
 * Holds the views of one call-log row, so that CallLogAdapter.getView can reach them through the
 * row's tag.
 */
package com.valrotec;

import android.widget.ImageView;
import android.widget.TextView;

public final class CallLogViewHolder {

	public CallLogViewHolder(CallLogAdapter adapter) {
		this.adapter = adapter;
		this.hiddenName = false;
	}
	
	final CallLogAdapter adapter;
	
	public TextView durationView;
	/**
	 * Set by CallLogAdapter when the row shows the number in place of a name.
	 */
	public boolean hiddenName;
	public ImageView mailButton;
	public TextView nameView;
	public TextView numberView;
	public ImageView typeIcon;
	public TextView areaView;


}
