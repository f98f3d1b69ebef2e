package com.valrotec;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mimi6267.R;

/** The card-pay reply: the screen shows it, or says the recharge failed when the request does. */
final class CardPayCallback extends RequestCallBack<String> {
	CardPayCallback(ChongZhiActivity activity) {
		this.activity = activity;
	}

	public final void onSuccess(ResponseInfo<String> responseInfo) {
		this.activity.progressDialog.dismiss();
		ChongZhiActivity.handleCardPayResult(this.activity, responseInfo.result);
	}

	public final void onFailure(HttpException error, String message) {
		this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, R.string.app_chongzhi_fail, 3000).show();
	}

	final ChongZhiActivity activity;
}
