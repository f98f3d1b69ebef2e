package com.valrotec;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.storage.MsgDbHelper;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  推荐好友
 * */
public class CommendNowActivity extends Activity implements ResultCallback{

	private TextView titleText;
	private Button backButton;
	private Button shareButton;
	
	static String TAG = "CommendNowActivity";

	/** 联系人选择器请求 */
	private final int pickContactRequest = 1;
	private final int smsRequest = 2;
	EditText phoneEdit;
	EditText contentEdit;
	private Button addressButton;
	private Handler handler;
	String contactNumber;
	String extra = "";
	private String lastText = "";
	private int sendMode = 1;
	/** 要发送的短信内容 */
	String smsBody = "";

	private boolean sending = false;
	int shareState = 0;
	String friendNumber = "";
	ProgressDialog progressDialog = null;
	private String savedContent = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.commend_now);
		
		titleText= (TextView) findViewById(R.id.app_title_center);
		titleText.setText(R.string.app_commend_1);

		phoneEdit = (EditText) findViewById(R.id.comend_now_edit1);
		contentEdit = (EditText) findViewById(R.id.comend_now_edit2);
		
		addressButton = (Button) findViewById(R.id.commend_now_address);
		addressButton.setOnClickListener(new AddressClickListener(this));
		
		backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setVisibility(1);
		backButton.setText(R.string.app_back_tip);
		backButton.setOnClickListener(new CommendCloseClickListener(this));
		
		shareButton = (Button) findViewById(R.id.title_btn4);
		shareButton.setVisibility(1);
		shareButton.setText(R.string.app_commend_3);
		shareButton.setOnClickListener(new CommendSendClickListener(this));
		
		handler = new CommendMessageHandler(this);
		getApplication().registerReceiver(this.sentReceiver, new IntentFilter("SENT_SMS_ACTION"));
		
		/** 单条记录 */
		MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
		Cursor cursor = msgDbHelper.queryMessages(10);
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			
			savedContent = cursor.getString(cursor.getColumnIndex("string"));
			
			if (savedContent != null && savedContent.length() > 0) {
				contentEdit.setText(savedContent);
			}else{
				contentEdit.setText(R.string.app_commend_5);	//设置默认的prefix
			}
			cursor.close();
			msgDbHelper.close();
		} else {
			cursor.close();
			msgDbHelper.close();
		}
	}

	/***
	 * 发送手机短信
	 */
	private void sendSms() {
		if (this.friendNumber.length() == 0) {
			Toast.makeText(this, R.string.commend_now_1, 3000).show();
		} else {
			SmsManager smsManager = SmsManager.getDefault();
			PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent("SENT_SMS_ACTION"), 0);
			PendingIntent deliverIntent = PendingIntent.getBroadcast(this, 0, new Intent("DELIVERED_SMS_ACTION"), 0);
			this.sending = true;
			if (this.smsBody.length() > 70) {
				Iterator<String> parts = smsManager.divideMessage(this.smsBody).iterator();
				while (parts.hasNext()) {
					String des = getString(R.string.app_commend_11);
					Toast.makeText(getBaseContext(), des, 3000).show();
					smsManager.sendTextMessage(this.friendNumber, null,
							parts.next(), sentIntent, deliverIntent);
				}
			} else {
				smsManager.sendTextMessage(this.friendNumber, null,
						this.smsBody, sentIntent, deliverIntent);
			}
		}
	}

	/*
	 * 调用系统短信界面发送推荐内容
	 */
	static void startSmsShare(CommendNowActivity activity) {
		Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + activity.friendNumber));
		intent.putExtra("sms_body", activity.smsBody);
		activity.startActivityForResult(intent, activity.smsRequest);
	}

	static void markShareStarted(CommendNowActivity activity) {
		activity.shareState = 1;
	}

	/*
	 * 提交推荐好友请求
	 */
	static void submitRecommend(CommendNowActivity activity) {
		String url = AppConfig.getRecommendUrl();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mobile", AppConfig.mobile);
		param.put("softid", AppConfig.softId);
		param.put("friend", activity.friendNumber);
		param.put("platform", "android");
		param.put("multiAgent", AppConfig.multiAgent);
		try {
			param.put("md5", Md5Util.md5Hex(AppConfig.mobile + AppConfig.softId + "YOUR_SIGN_KEY"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		new ApiRequestTask(activity, url, param, "POST", activity, 0, "recom").execute(url);
		Log.i(TAG, " submitGetMsg send ==== " + param);
		Log.i(TAG, " submitGetMsg url ==== " + url);
	}

	/**
	 * 广播接收短信发送结果
	 */
	@SuppressWarnings("deprecation")
	private BroadcastReceiver sentReceiver = new CommendSmsResultReceiver(this);

	@Override
	public final void onResult(String result, int requestType) {
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		
		if (result != null ) {
			Log.i("TAG", "关于我们"+result);
			String[] vec  = AppConfig.split(result, "|");
			if (vec[0].equals("1") && (vec[1].length() != 0)) {
				//显示要发送的信息
				Toast.makeText(this, R.string.commend_now_3, 3000).show();
				sendSms();
			}else{
				if ((vec.length == 2)){
					Toast.makeText(this, vec[1], 3000).show();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			
			case pickContactRequest:
				String contactId = data.getData().getLastPathSegment();
				String number = "";
				Cursor phones = getContentResolver().query(
						Phone.CONTENT_URI, 
	                    null, 
	                    Phone.CONTACT_ID + " = ?", 
	                    new String[] { contactId }, 
	                    null);
				if(phones.moveToFirst()){
					number = phones.getString(phones.getColumnIndex(Phone.NUMBER));
				}
				phones.close();

				friendNumber = number;
				phoneEdit.setText(friendNumber);
				break;
				
			case smsRequest:
				shareState = 0;
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getApplication().unregisterReceiver(this.sentReceiver);
	}

}
