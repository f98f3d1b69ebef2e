/*
 * Click handler that closes its AgentDetail screen by calling finish on it.
 */
package com.valrotec;

import android.view.View;

final class AgentDetailCloseListener implements View.OnClickListener {
	AgentDetailCloseListener(AgentDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		this.detail.finish();
	}
	
	final AgentDetail detail;
}
