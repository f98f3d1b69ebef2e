/*
 * Lists call-related settings and opens one dialog per entry. onCreate builds the list from the
 * parallel icons and titles arrays and passes item clicks to CallSettingItemClickListener. The
 * static methods build the dialogs, each preselecting the current value from an AppConfig field or
 * from the SettingsStore in prefs, and passing the activity to its listeners. prefs is created in
 * onCreate, so it exists before showAutoAnswerDialog or createZoneDialog can read it.
 */
package com.valrotec.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valrotec.CornerListView;
import com.valrotec.AppConfig;
import com.valrotec.utils.SettingsStore;
import com.mimi6267.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CallSettingActivity extends Activity {

	SettingsStore prefs;

	private TextView titleView;
	private Button backButton;
	private Button closeButton;

	private CornerListView listView = null;

	/**
	 * onCreate indexes icons and titles with the same i, so both arrays must keep the same length,
	 * eight entries each; list positions follow the order of titles.
	 */
	private int[] icons = { R.drawable.more_bindcall, R.drawable.more_bindcall,
			R.drawable.more_bindcall, R.drawable.more_bindcall, R.drawable.more_bindcall, R.drawable.more_bindcall, R.drawable.more_bindcall, R.drawable.more_bindcall };
	private int[] titles = { R.string.more_bhfs, R.string.more_zmfb,
			R.string.more_jpsy,  R.string.more_showorhide, R.string.more_autoanswer,R.string.more_fontsetting,R.string.more_zone, R.string.Call_Model};

	private ProgressDialog progressDialog = null;

	private int tempIndex = 0;
	private int tempValue = 0;

	static void showBhfsDialog(CallSettingActivity activity) {
		// AppConfig.dialMode is used directly as the checked index into call_setting2, so it must
		// stay within that array's range; the next two dialogs share the same array.
		new AlertDialog.Builder(activity).setTitle(R.string.more_bhfs)
				.setSingleChoiceItems(R.array.call_setting2, AppConfig.dialMode,
						new CallSettingDialModeChoiceListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingDialModeOkListener(activity)).create().show();
	}

	static void showZmfbDialog(CallSettingActivity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.more_zmfb)
				.setSingleChoiceItems(R.array.call_setting2, AppConfig.floatWindowSetting,
						new CallSettingFloatWindowChoiceListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingFloatWindowListener(activity)).create().show();
	}

	static void showJpsyDialog(CallSettingActivity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.more_jpsy)
				.setSingleChoiceItems(R.array.call_setting2, AppConfig.keyToneMode,
						new CallSettingKeyToneChoiceListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingKeyToneOkListener(activity)).create().show();
	}

	static void showShowOrHideDialog(CallSettingActivity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.more_showorhide)
				.setSingleChoiceItems(R.array.call_show_setting,
						AppConfig.showOrHideIndex,
						new CallSettingShowOrHideChoiceListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingShowOrHideOkListener(activity)).create().show();
	}

	static void showAutoAnswerDialog(CallSettingActivity activity) {
		// The stored boolean maps onto the two-choice array: true checks index 0 and false checks
		// index 1.
		new AlertDialog.Builder(activity).setTitle(R.string.more_autoanswer)
				.setSingleChoiceItems(R.array.call_setting2,
						activity.prefs.getBoolean("autoanswer").booleanValue() ? 0 : 1,
						new CallSettingAutoAnswerListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingDismissListener(activity)).create().show();
	}

	static void showFontSettingDialog(CallSettingActivity activity) {
		// AppConfig.fontSizeLevel is the checked index into call_rec_fontsetting.
		new AlertDialog.Builder(activity).setTitle(R.string.more_fontsetting)
				.setSingleChoiceItems(R.array.call_rec_fontsetting,
						AppConfig.fontSizeLevel,
						new CallSettingFontListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingFontOkListener(activity)).create().show();
	}

	/**
	 * Unlike the other methods this returns the dialog without showing it, so the caller must call
	 * show(). The edit box starts with the stored "area_code" value.
	 */
	static AlertDialog createZoneDialog(CallSettingActivity activity) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.alert_dialog_zone, null);
		EditText zoneEdit = (EditText) view.findViewById(R.id.et_zone_edit);
		zoneEdit.setText(activity.prefs.getString("area_code"));
		return new AlertDialog.Builder(activity).setTitle(R.string.more_zone)
				.setView(view)
				.setPositiveButton(R.string.app_ok,
						new CallSettingAreaCodeListener(activity, zoneEdit))
				.setNegativeButton(R.string.app_cancel,
						new CallSettingCancelListener(activity)).create();
	}

	static void showCallModelDialog(CallSettingActivity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.Call_Model)
				.setSingleChoiceItems(R.array.call_model, AppConfig.prefixMode,
						new CallSettingPrefixModeChoiceListener(activity))
				.setPositiveButton(activity.getString(R.string.app_ok),
						new CallSettingPrefixModeOkListener(activity)).create().show();
		// Runs as soon as the dialog is shown, since show() returns without waiting for the user's
		// choice.
		AppConfig.saveConfig(activity);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.call_settings);
		// Created before any list click is possible, so the dialog methods can read it.
		this.prefs = new SettingsStore(this);

		this.titleView = (TextView) findViewById(R.id.app_title_center);
		this.titleView.setText(R.string.more_hjsz);

		this.backButton = (Button) findViewById(R.id.title_btn1);
		this.backButton.setVisibility(1);
		this.backButton.setText(R.string.app_back_tip);
		this.backButton.setOnClickListener(new CallSettingBackListener(this));
		this.closeButton = (Button) findViewById(R.id.title_btn4);
		this.closeButton.setVisibility(1);
		this.closeButton.setText(R.string.app_close_tip);
		this.closeButton.setOnClickListener(new CallSettingCloseListener(this));

		this.listView = (CornerListView) findViewById(R.id.callsetting_list1);

		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < this.titles.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Titles are resolved to strings here because SimpleAdapter binds the "title" value as
			// text.
			item.put("title", getApplicationContext().getString(this.titles[i]));
			item.put("img", this.icons[i]);
			items.add(item);
		}
		// SimpleAdapter binds "title" to R.id.title and "img" to R.id.img in each more_list_item
		// row.
		this.listView.setAdapter(new SimpleAdapter(this, items,
				R.layout.more_list_item, new String[] { "title", "img" },
				new int[] { R.id.title, R.id.img }));

		this.listView
				.setOnItemClickListener(new CallSettingItemClickListener(this));

	}

}
