package com.valrotec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The More tab's hotline button: the service number is called. */
final class MoreCallClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreCallClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.serviceNumber)));
	}
}
