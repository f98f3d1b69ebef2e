/*
 * Shows the call history for a single number passed in the "name" and "number" extras.
 * loadCallLogs queries the system call log for matching entries, newest first, builds CallRecord
 * objects into records and counts them; onCreate then binds that list to a CallLogDetailAdapter
 * and shows the count. startCall strips the number, prefixes AppConfig.areaCode to 7- or 8-digit
 * results, and places the call through SipManager. The "inphone" extra chooses the labels shown,
 * and lastMessage caches the first stored message text.
 */
package com.valrotec;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.sip.SipManager;
import com.valrotec.storage.MsgDbHelper;
import com.mimi6267.R;

import java.util.ArrayList;

public class CallLogDetail extends Activity {
	
	private Button backButton;
	private TextView titleView;
	private TextView nameView;
	private TextView timesView;
	private ListView  logList;
	private LinearLayout smsButton;
	private LinearLayout addButton;
	private LinearLayout callButton;
	private TextView deleteButton;

	String name;
	String number ;
	private String logTag = "CallLogDetail";
	boolean inPhone = false;
	private int callCount=0;
	String lastMessage="";
	/**
	 * Filled by loadCallLogs and passed to the adapter in onCreate, so loading must happen before
	 * the adapter is built.
	 */
	private ArrayList records = new ArrayList(); // 通话list
	private void loadCallLogs(){

		// NUMBER_SELECTION takes this.number as its single argument, and rows are sorted by date,
		// newest first.
		Cursor cur = getContentResolver().query(
				CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.DATE, CallLog.Calls.NUMBER,
						CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
						CallLog.Calls.DURATION }, CallLogHelper.NUMBER_SELECTION
						, new String[] { this.number }, CallLog.Calls.DATE
						+ " DESC");
		// Hands the cursor's lifecycle to the activity so it is managed along with the screen.
		startManagingCursor(cur); // 使Activity自动管理CallLog.Calls
		// The total row count becomes the call count shown in timesView.
		this.callCount=cur.getCount();
		while (cur.moveToNext()) {
			CallRecord cr = new CallRecord();
			cr.number = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
			cr.name = cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME));
			cr.date = cur.getString(cur.getColumnIndex(CallLog.Calls.DATE));
			cr.type = cur.getString(cur.getColumnIndex(CallLog.Calls.TYPE));
			cr.duration = cur.getInt(cur.getColumnIndex(CallLog.Calls.DURATION));
			// A stored number of "-2" is displayed as the private-number string.
			if (cr.number.equals("-2")) {
				cr.number = getString(R.string.number_private);
			}
			// A missing cached name falls back to the number, so every row has a label.
			if (cr.name == null || cr.name.equals("")) {
				cr.name = cr.number;
			}
			records.add(cr);
		}
	}
	
	public final void startCall() {
		// With no bound mobile number, a binding prompt is shown and no call is placed.
		if (AppConfig.mobile.length() == 0) {
			Toast.makeText(this, R.string.app_tip_bangding, 3000).show();
		} else {
			AppConfig.callName = this.name;

			// Dashes and spaces are removed after normalizeNumber. For example, if it yields
			// "1234-5678", the result "12345678" has 8 digits, so with area code "010" the call
			// goes to "01012345678", while an 11-digit number is used unchanged.
			String no = AppConfig.normalizeNumber(this.number)
					.replaceAll("-", "").replace(" ", "");
			if (((no.length() == 7) || (no.length() == 8))
					&& (AppConfig.areaCode.length() != 0)) {
				AppConfig.callNumber = AppConfig.areaCode + no;
			} else {
				AppConfig.callNumber = no;
			}
			SipManager sipManager = new SipManager();
			sipManager.getInstance().makeCall(this, AppConfig.callName, AppConfig.callNumber);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllogdetail);

		this.name = getIntent().getStringExtra("name");
		this.number = getIntent().getStringExtra("number");
		Log.i(logTag, "initVarible name = " + this.name);
		Log.i(logTag, "initVarible mNumber = " + this.number);

		// The extra defaults to 0, so inPhone is set only when it is exactly 1.
		if (getIntent().getIntExtra("inphone", 0) == 1) {
			this.inPhone = true;
		}
		loadCallLogs();
		backButton = (Button) findViewById(R.id.title_btn1);
		
		titleView=(TextView) findViewById(R.id.app_title_center);
		nameView=(TextView) findViewById(R.id.callogdetail_name);
		timesView=(TextView) findViewById(R.id.callogdetail_times);
		
		logList=(ListView) findViewById(R.id.calllogdetail_list);
		smsButton=(LinearLayout)findViewById(R.id.calllogdetail_sms_button);
		addButton=(LinearLayout)findViewById(R.id.calllogdetail_edit_add);
		deleteButton=(TextView)findViewById(R.id.calllogdetail_button_del);
		callButton = (LinearLayout) findViewById(R.id.ly_calllog_makecall);
		// Outside the phone contacts, the add button's label is replaced.
		if (!inPhone) {
			TextView t=(TextView) findViewById(R.id.calllogdetail_edit_add_text);
			t.setText(R.string.calllog_detail_add);
		}
		
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setText(R.string.app_name);
		nameView.setText(this.name);
		backButton.setText(R.string.app_back_tip);

		// Only the number-type label differs between the two cases; the number itself is shown in
		// both.
		if (!inPhone) {
			((TextView) findViewById(R.id.contact_detail_number_type))
					.setText(getString(R.string.phone_type_other));
			((TextView) findViewById(R.id.contact_detail_number_no))
					.setText(number);
		} else {
			((TextView) findViewById(R.id.contact_detail_number_type))
					.setText(getString(R.string.phone_type_mobile));
			((TextView) findViewById(R.id.contact_detail_number_no))
					.setText(number);
		}
		CallLogDetailAdapter adapter = new CallLogDetailAdapter(this,
				records);
		logList.setAdapter(adapter);
		timesView.setText("" + callCount);
		
		// Each of the five views gets its own listener instance built with the same arguments.
		callButton.setOnClickListener(new CallLogDetailClickListener(this, (byte) 0));
		backButton.setOnClickListener(new CallLogDetailClickListener(this, (byte) 0));
		addButton.setOnClickListener(new CallLogDetailClickListener(this, (byte) 0));
		deleteButton.setOnClickListener(new CallLogDetailClickListener(this, (byte) 0));
		smsButton.setOnClickListener(new CallLogDetailClickListener(this, (byte) 0));
		MsgDbHelper db=new MsgDbHelper(CallLogDetail.this, "msg_db");
		// Takes the "string" column of the first returned row and keeps the empty default when
		// there are no rows.
		Cursor c=db.queryMessages(10);
		if(c!=null&&c.getCount()>0){
			c.moveToFirst();
			lastMessage=c.getString(c.getColumnIndex("string"));
		}
		c.close();
		db.close();
	}
	
}
