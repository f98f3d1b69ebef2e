package com.valrotec;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/** The abnormal-log upload's result: once the provider has the file, the local copy goes. */
final class VIVOUploadCallback extends RequestCallBack<String> {
	final VIVOActivity activity;

	VIVOUploadCallback(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		new File(this.activity.getFilesDir(), "test.txt").delete();
	}

	@Override
	public final void onFailure(HttpException error, String message) {
	}
}
