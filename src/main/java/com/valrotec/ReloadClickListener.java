/*
 * Click handler that reloads the current page in WeishopActivity's web view.
 */
package com.valrotec;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
		ReloadClickListener(WeishopActivity activity) {
			this.activity = activity;
		}

		public final void onClick(View v) {
			this.activity.webView.reload();
		}
		
		final WeishopActivity activity;
	}
