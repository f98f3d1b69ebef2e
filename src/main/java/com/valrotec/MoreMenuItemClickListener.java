package com.valrotec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrotec.setting.AbountIntroActivity;
import com.valrotec.setting.FeedbackActivity;
import com.valrotec.setting.HelpIntroActivity;

/** The More tab's last list: tariff, update, website, about, help, then feedback or the agent centre. */
final class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreMenuItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			this.activity.startActivity(new Intent(this.activity, ChargeIntroActivity.class));
			break;
		case 1:
			MoreActivity.checkUpdate(this.activity);
			break;
		case 2:
			this.activity.startActivity(new Intent(this.activity, BrowserActivity.class).putExtra("url", AppConfig.officeWeb));
			break;
		case 3:
			this.activity.startActivity(new Intent(this.activity, AbountIntroActivity.class));
			break;
		case 4:
			this.activity.startActivity(new Intent(this.activity, HelpIntroActivity.class));
			break;
		case 5:
			boolean agent = !AppConfig.agentState.equals("0") && AppConfig.agentState.length() != 0;
			this.activity.startActivity(new Intent(this.activity, agent ? AgentActivity.class : FeedbackActivity.class));
			break;
		}
	}
}
