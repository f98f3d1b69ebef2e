package com.valrotec;

import android.widget.Toast;

import com.mimi6267.R;

/** The card-pay reply: the screen shows it, or says the recharge failed when the request does. */
final class CardPayCallback extends com.b.a.c.a.d<String> {
	CardPayCallback(ChongZhiActivity activity) {
		this.activity = activity;
	}

	public final void onSuccess(com.b.a.c.h<String> responseInfo) {
		this.activity.progressDialog.dismiss();
		ChongZhiActivity.handleCardPayResult(this.activity, responseInfo.a);
	}

	public final void onFailure(com.b.a.b.b error, String message) {
		this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, R.string.app_chongzhi_fail, 3000).show();
	}

	final ChongZhiActivity activity;
}
