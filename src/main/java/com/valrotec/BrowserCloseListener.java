/*
 * Click handler that closes the BrowserActivity it holds by calling finish on it.
 */
package com.valrotec;

import android.view.View;

final class BrowserCloseListener implements View.OnClickListener {
		BrowserCloseListener(BrowserActivity activity) {
			this.activity = activity;
		}

		public final void onClick(View v) {
			this.activity.finish();
		}
		
		final BrowserActivity activity;
	}
