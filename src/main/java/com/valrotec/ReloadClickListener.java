package com.valrotec;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
		ReloadClickListener(WeishopActivity paramWeishopActivity) {
			this.activity = paramWeishopActivity;
		}

		public final void onClick(View paramView) {
			this.activity.webView.reload();
		}
		
		final WeishopActivity activity;
	}
