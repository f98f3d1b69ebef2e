package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrotec.setting.BangDingActivity;
import com.valrotec.setting.ChangePasswordActivity;
import com.valrotec.setting.FindPasswordActivity;

/** Account management's list: change password, find password, change account. */
final class AccountManagerItemClickListener implements AdapterView.OnItemClickListener {
	final AccountManagerActivity activity;

	AccountManagerItemClickListener(AccountManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> screen = position == 0 ? ChangePasswordActivity.class
				: position == 1 ? FindPasswordActivity.class : BangDingActivity.class;
		this.activity.startActivity(new Intent(this.activity, screen));
	}
}
