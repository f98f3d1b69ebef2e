/*
 * Shows an account-management screen: a rounded list of three rows, each pairing a title string
 * with an icon, plus back and close buttons in the title bar. It also receives the server's reply
 * when a certificate number is bound. The static dialog builder passes the typed code to
 * CertificateConfirmListener, and the reply comes back through onResult. On success, onResult
 * copies pendingCode into AppConfig.certNumber, so pendingCode must hold the submitted code before
 * the reply arrives.
 */
package com.valrotec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.net.ResultCallback;
import com.mimi6267.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountManagerActivity extends Activity implements ResultCallback {
	private Button backButton;
	private Button closeButton;
	TextView titleView;
	private TextView zoneView;

	private CornerListView accountList = null;
	/**
	 * iconIds and titleIds are parallel arrays: entry i of each makes row i, so they must keep the
	 * same length and order.
	 */
	int[] iconIds = new int[] { R.drawable.more_updatepwd,
			R.drawable.more_findpwd, R.drawable.more_change_accout1 };
	int[] titleIds = new int[] { R.string.more_title_4, R.string.more_title_5,
			R.string.more_title_7 };
	ProgressDialog progressDialog         = null;
	/**
	 * Starts empty, so a success reply that arrives before any code is staged stores an empty
	 * certificate number.
	 */
	String pendingCode = "";
	private String logTag = "AccountManagerActivity";

	// Builds the dialog asking for the certificate number
	static AlertDialog createCertificateDialog(AccountManagerActivity activity) {
		// Inflated with a null parent because the dialog supplies the container through setView.
		View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_zone, null);
		EditText codeEdit = (EditText) view.findViewById(R.id.et_zone_edit);
		codeEdit.setText("");
		// Both listeners get the activity, and the confirm listener also gets the EditText so it
		// can read the code when OK is pressed.
		return new AlertDialog.Builder(activity)
				.setTitle("输入证书号（可向经销商索取）：")
				.setView(view)
				.setPositiveButton(R.string.app_ok, new CertificateConfirmListener(activity, codeEdit))
				.setNegativeButton(R.string.app_cancel, new CertificateCancelListener(activity))
				.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountmanager);
		zoneView = (TextView) findViewById(R.id.tv_zone_view);
		titleView = (TextView) findViewById(R.id.app_title_center);
		titleView.setText(R.string.more_title_15);

		backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setVisibility(1);
		backButton.setText(R.string.app_back_tip);
		// Back and close get the same listener type, so both buttons behave alike.
		backButton.setOnClickListener(new AccountManagerCloseListener(this));

		closeButton = (Button) findViewById(R.id.title_btn4);
		closeButton.setVisibility(1);
		closeButton.setText(R.string.app_close_tip);
		closeButton.setOnClickListener(new AccountManagerCloseListener(this));

		accountList = (CornerListView) findViewById(R.id.account_list1);
		// SimpleAdapter maps each row map's "title" key to R.id.title and its "img" key to
		// R.id.img, so these keys must match the ones initAccountListData puts.
		accountList.setAdapter(new SimpleAdapter(this, initAccountListData(
				titleIds, iconIds), R.layout.more_list_item, new String[] {
				"title", "img" }, new int[] { R.id.title, R.id.img }));

		accountList.setOnItemClickListener(new AccountManagerItemClickListener(this));
	}

	/**
	 * Builds one map per title. The loop runs over titles.length, so icons must be at least as
	 * long or indexing throws ArrayIndexOutOfBoundsException; three titles give three rows.
	 */
	private ArrayList<HashMap<String, Object>> initAccountListData(int[] titles, int[] icons) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", getApplicationContext().getString(titles[i]));
			map.put("img", icons[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public final void onResult(String result, int requestType) {
		Log.i(logTag, "updateCert:" + result);
		if(result.length()!=0){
			String tmp[] = AppConfig.split(result, "|");
			if (tmp[0].equals("1")) {
				Toast.makeText(this, tmp[1], 3000).show();
				// Only status "1" commits the staged code to the shared config.
				AppConfig.certNumber=pendingCode;
			} else {
				Toast.makeText(this, tmp[1], 3000).show();
			}
		}else {
			Toast.makeText(this, "绑定失败，请重试", 3000).show();
		}
	}

}
