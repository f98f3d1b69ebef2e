package com.valrotec;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download from the shop page goes to the system's viewer. */
final class NewWeiShopDownloadListener implements DownloadListener {
	final NewWeiShopActivity activity;

	NewWeiShopDownloadListener(NewWeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
