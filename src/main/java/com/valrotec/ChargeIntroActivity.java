/*
 * Shows the charge description. It first displays a copy cached in the local message database
 * under type 2, then posts a signed getmsg request. When the reply's first field is "1" and its
 * text is non-empty, it shows that text and stores it under the same type, updating an existing
 * row or inserting one. Escaped "\n" sequences become real line breaks before display.
 */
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

public class ChargeIntroActivity extends Activity implements ResultCallback{
	private TextView titleView;
	private Button backButton,closeButton;
	private TextView messageView;
	private ProgressDialog progressDialog;
	private String message;
	private String cachedMessage="";
	private ProgressDialog spareDialog = null;
	/**
	 * Database key for the cached text; matches the "type" value sent with the request.
	 */
	private int msgType = 2;
	/**
	 * Taken from the cached row when one exists; otherwise "1.0" is written back with newly
	 * fetched text.
	 */
	private String version = "1.0";
	private String logTag = "ChargeIntroActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chargeintro);

        titleView = (TextView)findViewById(R.id.app_title_center);
        titleView.setText(R.string.app_chargeintro);

        messageView = (TextView)findViewById(R.id.chargeintro_msg);

		//先读取本地数据
		MsgDbHelper db = new MsgDbHelper(ChargeIntroActivity.this, "msg_db");
		Cursor cursor = db.queryMessages(msgType);

		// Only the first matching row's version and text are read.
		if (null != cursor && cursor.getCount() > 0) {
			cursor.moveToFirst(); // 数据库游标移动到首位
			// 获取数据库推送信息
			version = cursor.getString(cursor
					.getColumnIndex("version"));
			cachedMessage = cursor.getString(cursor
					.getColumnIndex("string"));
			cursor.close();
			db.close();
		} else {
			cursor.close();
			db.close();
			cachedMessage = "";
		}

		if (cachedMessage != null && cachedMessage.length() > 0) {
			// Turns the two characters backslash and n into a line break, e.g. "a\nb" shows on two
			// lines.
			messageView.setText(cachedMessage.replace("\\n", "\n"));
		}

		backButton = (Button)findViewById(R.id.title_btn1);
        backButton.setVisibility(1);
        backButton.setText(R.string.app_back_tip);
        backButton.setOnClickListener(new ChargeIntroBackClickListener(this));
		closeButton = (Button)findViewById(R.id.title_btn4);
		closeButton.setVisibility(1);
		closeButton.setText(R.string.app_close_tip);
		closeButton.setOnClickListener(new ChargeIntroCloseClickListener(this));

        // Created non-cancelable and then made cancelable, so the back key can dismiss it while
        // the request is running.
        progressDialog = ProgressDialog.show(ChargeIntroActivity.this,getString(R.string.app_progress_title),getString(R.string.app_progress_tip),true,false);
        progressDialog.setCancelable(true);

        // POST 方式获取信息
		String url = AppConfig.getMsgUrl();
		Map params = new HashMap();
		params.put("mobile", AppConfig.mobile);
		params.put("softid", AppConfig.softId);
		params.put("type",   "2");
		params.put("platform","android");
		params.put("multiAgent",AppConfig.multiAgent);
		try {
			// Signature order here is mobile, type 2, softId, then the fixed suffix; the field is
			// omitted if MD5 is unavailable.
			params.put("md5", Md5Util.md5Hex(
					new StringBuilder().append(AppConfig.mobile).append(2).append(AppConfig.softId).append("ysw")
							.toString()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		new ApiRequestTask(ChargeIntroActivity.this,url, params, "POST", ChargeIntroActivity.this, 0, "getmsg").execute(url);
		Log.i(logTag, " submitGetMsg send ==== " + params);
		Log.i(logTag, " submitGetMsg url ==== " + url);
    }

	@Override
    public final void onResult(String strResult, int method) {
        // Dismissed on every reply, including a null one, so the dialog never outlives the
        // request.
        if (progressDialog != null) {
			progressDialog.dismiss();
		}

        if (strResult!=null) {
		    Log.i("资费说明", strResult);

		    String split = "|";
		    String[] result = AppConfig.split(strResult, split);

		    // Text is shown and cached only when the reply has at least two fields, the first is
		    // "1" and the second is non-empty.
		    if (result.length > 1 && result[0].equals("1") && result[1].length()!=0) {
		    	message = result[1];
				if (message!=null && message.length()>0) {
					messageView.setText(message.replace("\\n", "\n"));
				}
				//存本地
				MsgDbHelper db = new MsgDbHelper(ChargeIntroActivity.this, "msg_db");
				Cursor cursor = db.queryMessages(msgType);
				if (cursor != null) {
					// Keeps one cached row per type: an existing row is updated in place,
					// otherwise a new one is inserted.
					if (cursor.getCount() > 0) {
						db.updateMessage(msgType, version, message);
					} else {
						db.insertMessage(msgType, version, message);
					}
				}
				cursor.close();
				db.close();
			}
        }
    }
}
