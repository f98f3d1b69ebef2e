package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The More tab's first list: new offers, agent, share. */
final class MoreShareItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreShareItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			this.activity.startActivity(new Intent(this.activity, NewFavourableActivity.class));
			break;
		case 1:
			this.activity.startActivity(new Intent(this.activity, AgentActivity.class));
			break;
		case 2:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, this.activity.lastMessage);
			this.activity.startActivity(Intent.createChooser(share, this.activity.getString(com.mimi6267.R.string.more_title_17)));
			break;
		}
	}
}
