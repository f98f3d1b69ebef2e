/*
 * On click, resets the retry count and requests the balance from AppConfig.balanceUrl, but only
 * when AppConfig.getNetworkType returns 3; any other result shows a no-network toast.
 */
package com.valrotec;

import android.view.View;
import android.widget.Toast;

import com.mimi6267.R;

final class BalanceRefreshListener implements View.OnClickListener {
	BalanceRefreshListener(BalanceActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (AppConfig.getNetworkType(this.activity) == 3) {
			BalanceActivity.resetRetryCount(this.activity);
			this.activity.requestBalance(AppConfig.balanceUrl);
		} else {
			Toast.makeText(this.activity, R.string.no_network, 3000).show();// 没有网络链接
		}
	}
	
	final BalanceActivity activity;
}
