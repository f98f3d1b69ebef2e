package com.valrotec;

import android.view.View;

final class AgentDetailCloseListener implements View.OnClickListener {
	AgentDetailCloseListener(AgentDetail paramAgentDetail) {
		this.detail = paramAgentDetail;
	}

	public final void onClick(View paramView) {
		this.detail.finish();
	}
	
	final AgentDetail detail;
}
