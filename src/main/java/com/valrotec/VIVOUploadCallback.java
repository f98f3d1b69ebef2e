package com.valrotec;

import java.io.File;

/** The abnormal-log upload's result: once the provider has the file, the local copy goes. */
final class VIVOUploadCallback extends com.b.a.c.a.d<String> {
	final VIVOActivity activity;

	VIVOUploadCallback(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(com.b.a.c.h<String> responseInfo) {
		new File(this.activity.getFilesDir(), "test.txt").delete();
	}

	@Override
	public final void onFailure(com.b.a.b.b error, String message) {
	}
}
