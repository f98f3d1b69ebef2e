package com.valrotec.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutIntroCloseListener implements OnClickListener {

	final AbountIntroActivity activity;
	
	AboutIntroCloseListener(AbountIntroActivity acitivty) {
		this.activity = acitivty;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
