package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrotec.setting.BangDingActivity;

/** The More tab's account list: balance, bind, account management, clear data. */
final class MoreAccountItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreAccountItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			this.activity.startActivity(new Intent(this.activity, BalanceActivity.class));
			break;
		case 1:
			this.activity.startActivity(new Intent(this.activity, BangDingActivity.class));
			break;
		case 2:
			this.activity.startActivity(new Intent(this.activity, AccountManagerActivity.class));
			break;
		case 3:
			MoreActivity.clearUserData(this.activity);
			break;
		}
	}
}
