package com.valrotec.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutBackListener implements OnClickListener {

	final AbountIntroActivity activity;
	
	AboutBackListener(AbountIntroActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
