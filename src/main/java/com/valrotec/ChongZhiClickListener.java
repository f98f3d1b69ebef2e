package com.valrotec;

import android.view.View;
import android.widget.Toast;

import com.mimi6267.R;

final class ChongZhiClickListener implements View.OnClickListener {
	ChongZhiClickListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (v.getId() == R.id.title_btn1) {
			this.activity.finish();
		} else if (AppConfig.getNetworkType(this.activity) == 3) {
			ChongZhiActivity.urlPost(this.activity);
		} else {
			Toast.makeText(this.activity, R.string.no_network, 3000).show();
		}
	}

	final ChongZhiActivity activity;
}
