/*
 * Opens the AgentDetail screen for a tapped list row and passes the row position as the TYPE
 * extra.
 */
package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AgentItemClickListener implements AdapterView.OnItemClickListener {
		AgentItemClickListener(AgentActivity activity) {
			this.activity = activity;
		}

		public final void onItemClick(AdapterView parent,
				View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(this.activity, AgentDetail.class);
			// Positions start at zero, so the first row sends TYPE 1 and the third row sends TYPE
			// 3.
			intent.putExtra("TYPE", position + 1);
			this.activity.startActivity(intent);
		}
		
		final AgentActivity activity;
	}
