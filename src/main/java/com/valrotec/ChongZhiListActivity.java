package com.valrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mimi6267.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值卡列表页面
 * 
 */
public class ChongZhiListActivity extends Activity {

	private CornerListView listView;
	private TextView titleTip;
	private void loadItems() {
		int[] imags = { R.drawable.yaloeka, R.drawable.yaloeka };
		int[] titles = { R.string.app_chongzhika_3, R.string.chongzhi_flow_recharge};

		// 准备要添加的数据条目
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imags.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", getString(titles[i]));
			item.put("img", imags[i]);
			items.add(item);
		}

		// 实例化一个适配器
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.more_list_item, new String[] { "title", "img" },
				new int[] { R.id.title, R.id.img });

		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhilist);
		
		AppConfig.loadConfig(this);


		titleTip = (TextView) findViewById(R.id.index_center_tx2);
		titleTip.setText(R.string.chongzhi_zhcz);
		titleTip.setVisibility(View.VISIBLE);
		
		listView = (CornerListView) findViewById(R.id.chongzhi_list);

		loadItems();
		listView.setOnItemClickListener(new ChongZhiItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			VIVOActivity.getInstance().showDialTab();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		loadItems();
	}

}
