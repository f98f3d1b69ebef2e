package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AgentItemClickListener implements AdapterView.OnItemClickListener {
		AgentItemClickListener(AgentActivity activity) {
			this.activity = activity;
		}

		public final void onItemClick(AdapterView paramAdapterView,
				View paramView, int paramInt, long paramLong) {
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity, AgentDetail.class);
			localIntent.putExtra("TYPE", paramInt + 1);
			this.activity.startActivity(localIntent);
		}
		
		final AgentActivity activity;
	}
