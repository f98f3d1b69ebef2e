package com.valrotec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mimi6267.R;

/** The recharge list: a card (type 3) or a data-flow (type 5) recharge opens the recharge screen. */
final class ChongZhiItemClickListener implements AdapterView.OnItemClickListener {
	final ChongZhiListActivity activity;

	ChongZhiItemClickListener(ChongZhiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("NAME", this.activity.getString(position == 0 ? R.string.app_chongzhika_3 : R.string.chongzhi_flow_recharge));
		bundle.putInt("TYPE", position == 0 ? 3 : 5);
		this.activity.startActivity(new Intent(this.activity, ChongZhiActivity.class).putExtra("KEY", bundle));
	}
}
