package com.valrotec;

import android.content.DialogInterface;
import android.content.Intent;

import com.valrotec.setting.BangDingActivity;

/** The bind prompt's OK: the bind screen opens. */
final class VIVOBindAccountListener implements DialogInterface.OnClickListener {
	final VIVOActivity activity;

	VIVOBindAccountListener(VIVOActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.startActivity(new Intent(this.activity, BangDingActivity.class));
	}
}
