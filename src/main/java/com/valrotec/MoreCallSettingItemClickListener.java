package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrotec.setting.CallSettingActivity;

/** The More tab's call-settings item. */
final class MoreCallSettingItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreCallSettingItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.startActivity(new Intent(this.activity, CallSettingActivity.class));
	}
}
