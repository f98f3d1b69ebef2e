package com.valrotec;

import android.view.View;

final class BalanceCloseListener implements View.OnClickListener {
	BalanceCloseListener(BalanceActivity paramBalanceActivity) {
		this.activity = paramBalanceActivity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
	
	final BalanceActivity activity;
}
