package com.valrotec;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.sip.SipManager;
import com.valrotec.storage.MsgDbHelper;
import com.mimi6267.R;

public class ContactDetail extends Activity {

	private Button backButton;
	private Button editButton;
	private TextView dispName;
	private LinearLayout callLayout;
	private LinearLayout smsLayout;
	private LinearLayout delLayout;
	private String logTag = "ContactDetail";
	/*
	 * 联系人名字
	 */
	String name;
	/*
	 * 联系人号码
	 */
	String number;
	String savedString = "";

	/*
	 * 删除联系人确认对话框
	 */
	static void showDeleteDialog(ContactDetail detail) {
		View titleView = LayoutInflater.from(detail).inflate(R.layout.dialog_title, null);
		new AlertDialog.Builder(detail).setCustomTitle(titleView).setMessage(R.string.contact_detail_dialog_del)
				.setNegativeButton(R.string.app_cancel, null)
				.setPositiveButton(R.string.app_ok, new ContactDeleteConfirmListener(detail, (byte) 0)).show();
	}

	public final void startCall() {
		if (AppConfig.mobile.length() == 0) {
			Toast.makeText(this, R.string.app_tip_bangding, 3000).show();
		} else {
			AppConfig.callName = name;
			String phoneNumber = AppConfig.normalizeNumber(this.number).replace("-", "").replace(" ", "");
			if ((phoneNumber.length() == 7) || (phoneNumber.length() == 8)) {
				if (AppConfig.areaCode.length() != 0) {
					phoneNumber = AppConfig.areaCode + phoneNumber;
				}
			}
			AppConfig.callNumber = phoneNumber;
			new SipManager();
			SipManager.getInstance().makeCall(this, AppConfig.callName, AppConfig.callNumber);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.contact_detail);

		/*
		 * 初始化变量
		 */
		Bundle localBundle = new Bundle();
		localBundle = getIntent().getExtras();
		this.number = localBundle.getString("number");
		this.name = localBundle.getString("name");

		Log.i(this.logTag, "initVarible name = "+this.number );
		Log.i(this.logTag, "initVarible mNumber = "+this.number);

		dispName = (TextView) findViewById(R.id.contact_detail_dispname);
		backButton = (Button) findViewById(R.id.title_btn1);
		editButton = (Button) findViewById(R.id.title_btn4);
		delLayout = (LinearLayout) findViewById(R.id.contact_detail_del_button);
		smsLayout = (LinearLayout) findViewById(R.id.contact_detail_sms_button);
		callLayout = (LinearLayout) findViewById(R.id.ly_contact_makecall);

		backButton.setVisibility(View.VISIBLE);
		backButton.setText(R.string.app_back_tip);

		editButton.setVisibility(View.VISIBLE);
		editButton.setText(R.string.contact_detail_edit);

		TextView contactType = (TextView) findViewById(R.id.contact_detail_number_type);
		contactType.setText(getString(R.string.phone_type_mobile));

		TextView contactNum = (TextView) findViewById(R.id.contact_detail_number_no);
		contactNum.setText(this.number);

		this.dispName.setText(name);
		backButton.setOnClickListener(new ContactDetailClickListener(this, (byte) 0));
		editButton.setOnClickListener(new ContactDetailClickListener(this, (byte) 0));
		delLayout.setOnClickListener(new ContactDetailClickListener(this, (byte) 0));
		smsLayout.setOnClickListener(new ContactDetailClickListener(this, (byte) 0));
		callLayout.setOnClickListener(new ContactDetailClickListener(this, (byte) 0));
		
		/** 单条记录 */
		MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
		Cursor cursor = msgDbHelper.queryMessages(10);
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			
			savedString = cursor.getString(cursor.getColumnIndex("string"));
		}
		cursor.close();
		msgDbHelper.close();
	}

}
