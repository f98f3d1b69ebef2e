/*
 * Click handler that closes the BalanceActivity it holds by calling finish on it.
 */
package com.valrotec;

import android.view.View;

final class BalanceCloseListener implements View.OnClickListener {
	BalanceCloseListener(BalanceActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
	
	final BalanceActivity activity;
}
