package com.valrotec;

import android.view.View;

final class  BackClickListener2 implements View.OnClickListener {
	BackClickListener2(WeishopActivity paramWeishopActivity) {
		this.activity = paramWeishopActivity;
	}

	public final void onClick(View paramView) {
		this.activity.webView.goBack();
	}
	
	final WeishopActivity activity;
}
