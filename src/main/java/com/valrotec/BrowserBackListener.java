/*
 * Click handler that moves the BrowserActivity's web view back one page in its history.
 */
package com.valrotec;

import android.view.View;

final class BrowserBackListener implements View.OnClickListener {
		BrowserBackListener(BrowserActivity activity) {
			this.activity = activity;
		}

		public final void onClick(View v) {
			this.activity.webView.goBack();
		}
		
		final BrowserActivity activity;
	}
