/*
 * Shows the agent tab by setting the action-bar title and filling a rounded list with three rows
 * built from parallel icon and title arrays, with row taps handed to AgentItemClickListener.
 */
package com.valrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mimi6267.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AgentActivity extends Activity {

	private CornerListView agentList = null;
	/**
	 * Row i uses iconIds[i] and titleIds[i], so both arrays must stay the same length and order.
	 */
	int[] iconIds = new int[] { R.drawable.jiameng_fangfa,
			R.drawable.jiameng_zhengce, R.drawable.jiameng_zhuce };
	int[] titleIds = new int[] { R.string.agent_fangfa, R.string.agent_zhengce,
			R.string.agent_zhuce };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent);

		TextView actionBarCenterTx = (TextView) findViewById(R.id.index_center_tx2);
		actionBarCenterTx.setVisibility(View.VISIBLE);
		actionBarCenterTx.setText(R.string.agent_tab);

		agentList = (CornerListView) findViewById(R.id.agent_list);
		// Icons are passed first and titles second, matching initTableListData's parameter order.
		agentList.setAdapter(new SimpleAdapter(this, initTableListData(
				iconIds, titleIds), R.layout.more_list_item, new String[] {
				"title", "img" }, new int[] { R.id.title, R.id.img }));

		agentList.setOnItemClickListener(new AgentItemClickListener(this));
	}

	/**
	 * The loop bound is icons.length, so titles must be at least as long. The "title" and "img"
	 * keys must match the adapter's from array.
	 */
	private ArrayList<HashMap<String, Object>> initTableListData(int[] icons, int[] titles) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", getString(titles[i]));
			map.put("img", icons[i]);
			list.add(map);
		}
		return list;
	}

}
