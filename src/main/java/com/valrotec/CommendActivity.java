package com.valrotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.storage.MsgDbHelper;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 推荐好友
 * */
public class CommendActivity extends Activity implements ResultCallback{

	private TextView titleText;
	private TextView msgText;
	private Button backButton;
	private Button rightButton;
	private String prefixText = "";
	private String suffixText = "";
	private ProgressDialog loadingDialog = null;
	private String msgContent = "";
	private String msg;
	private String version = "1.0";
	private int msgType = 8;
	private ProgressDialog progressDialog;
	private String logTag = "CommendActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.commend);
		
		titleText= (TextView) findViewById(R.id.app_title_center);
		titleText.setText(R.string.app_commend_3);
		
		msgText = (TextView) findViewById(R.id.commend_msg);

		/** 单条记录 */
		MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
		Cursor cursor = msgDbHelper.queryMessages(msgType);
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			version = cursor.getString(cursor.getColumnIndex("version"));
			msgContent = cursor.getString(cursor.getColumnIndex("string"));
			cursor.close();
			msgDbHelper.close();
		} else {
			cursor.close();
			msgDbHelper.close();
			msgContent = "";
		}
		
		if (msgContent != null && msgContent.length() > 0) {
			msgText.setText(msgContent.replace("\\n", "\n"));
		}
		
		
		backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setVisibility(1);
		backButton.setText(R.string.app_back_tip);
		backButton.setOnClickListener(new CommendBackListener(this));
		
		rightButton = (Button) findViewById(R.id.title_btn4);
		rightButton.setVisibility(1);
		rightButton.setText(R.string.app_commend_1);
		rightButton.setOnClickListener(new CommendShareListener(this));
		
		progressDialog = ProgressDialog.show(this, getString(R.string.app_progress_title), getString(R.string.app_progress_tip), true, false);
		progressDialog.setCancelable(true);
		
		/** 请求提示信息 */
		String url = AppConfig.getMsgUrl();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mobile", AppConfig.mobile);
		param.put("softid", AppConfig.softId);
		param.put("type", "8");
		param.put("platform", "android");
		param.put("multiAgent", AppConfig.multiAgent);
		try {
			param.put("md5", Md5Util.md5Hex(AppConfig.mobile+"8"+AppConfig.softId+"YOUR_SIGN_KEY"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		new ApiRequestTask(this, url, param, "POST", this, 0, "getmsg").execute(url);
		Log.i(logTag, " submitGetMsg send ==== " + param);
		Log.i(logTag, " submitGetMsg url ==== " + url);
	}

	@Override
	public final void onResult(String result, int requestType) {
		if (progressDialog != null){
			progressDialog.dismiss();
		}
		
		if (result != null ) {
			Log.i("推荐好友", result);
			String[] vec  = AppConfig.split(result, "|");
			if (vec.length > 1 && vec[0].equals("1")) {
				if(vec[1].length() != 0){
					msg = vec[1];
					if (msg != null && msg.length() > 0) {
						msgText.setText(msg.replace("\\n", "\n"));
					}
					MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
					Cursor cursor = msgDbHelper.queryMessages(msgType);
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							msgDbHelper.updateMessage(msgType, version, msg);
						} else {
							msgDbHelper.insertMessage(msgType, version, msg);
						}
					}
					cursor.close();
					msgDbHelper.close();
				}
			}
		}
	}
		
}
