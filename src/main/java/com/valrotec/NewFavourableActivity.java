/*
 * Shows the message of type 7. The cached copy from the local message table is displayed at once,
 * and a fresh copy is requested from the server. A reply of the form "1|text" replaces the shown
 * text and is written back to the table under the cached version.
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

public class NewFavourableActivity extends Activity implements ResultCallback{
	private TextView titleView;
	private TextView messageView;
	private Button backButton;
	private Button closeButton;
	private ProgressDialog progressDialog;
	
	/**
	 * Text cached in the local table, set to null when no row of this type exists.
	 */
	private String messageContent = "";
	private ProgressDialog waitDialog = null;
	
	private String messageText = "";
	/**
	 * Starts at "1.0" and takes the cached row's version. That version is written back unchanged
	 * when the server text is saved.
	 */
	private String version = "1.0";
	/**
	 * Must match the "type" value "7" sent to the server and hashed into md5.
	 */
	private int messageType = 7;
	private String logTag = "NewFavourableActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newfavourable);
		titleView = (TextView) this.findViewById(R.id.app_title_center);
		titleView.setText(R.string.app_newfavourable_title);
		
		messageView = (TextView) this.findViewById(R.id.newfavourable_msg);
		
		MsgDbHelper dbHelper = new MsgDbHelper(this,"msg_db");
		Cursor cursor = dbHelper.queryMessages(messageType);
		if(cursor!=null&&cursor.getCount()>0){
			cursor.moveToFirst();
			version = cursor.getString(cursor.getColumnIndex("version"));
			messageContent = cursor.getString(cursor.getColumnIndex("string"));
			cursor.close();
			dbHelper.close();
		}else{
			cursor.close();
			dbHelper.close();
			messageContent = null;
		}
		if(messageContent!=null&&messageContent.length()>0){
			// Stored text carries literal backslash-n pairs, and this turns each pair into a real
			// line break, so "a\\nb" shows on two lines.
			messageView.setText(messageContent.replace("\\n", "\n"));
		}
		backButton = (Button)findViewById(R.id.title_btn1);
		backButton.setVisibility(1);
		backButton.setText(R.string.app_back_tip);
		backButton.setOnClickListener(new NewFavourableBackClickListener(this));
		
		closeButton = (Button)findViewById(R.id.title_btn4);
		closeButton.setVisibility(1);
		closeButton.setText(R.string.app_close_tip);
		closeButton.setOnClickListener(new NewFavourableCloseClickListener(this));
		
		// Dismissed in onResult. setCancelable(true) overrides the false passed to show, so Back
		// can close it.
		progressDialog = ProgressDialog.show(this, getString(R.string.app_progress_title), 
				getString(R.string.app_progress_tip), true, false);
		progressDialog.setCancelable(true);
		
		String url = AppConfig.getMsgUrl();
		Map<String,String> nameValuePairs = new HashMap<String,String>();
		nameValuePairs.put("mobile", AppConfig.mobile);
		nameValuePairs.put("softid", AppConfig.softId);
		nameValuePairs.put("type", "7");
		nameValuePairs.put("platform","android");
		nameValuePairs.put("multiAgent", AppConfig.multiAgent);
		try {
			// Hashes mobile + "7" + softId + a fixed suffix. If MD5 is unavailable, the request
			// goes out without an md5 field.
			nameValuePairs.put("md5", Md5Util.md5Hex(AppConfig.mobile+"7"+AppConfig.softId+"ysw"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Sent with request code 0 and tag "getmsg".
		new ApiRequestTask(this, url, nameValuePairs, "POST", this, 0, "getmsg").execute(new String[]{url});
		Log.i(logTag, " submitGetMsg send ==== "+nameValuePairs);
		Log.i(logTag, " submitGetMsg url ==== "+url);
	}
	@Override
	public final void onResult(String ret,int requestCode) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if(ret!=null){
			Log.i("NewFavourable", ret);
			// Only a reply whose first field is "1" and whose second field is non-empty is used.
			// For example, "1|Hi\\nall" shows two lines, while "0|x" or "1|" changes nothing.
			// Fields after the second are ignored.
			String[] detail = AppConfig.split(ret, "|");
			if(detail.length>1&&detail[0].equals("1")&&detail[1].length()!=0){
				messageText = detail[1];
				if(messageText!=null&&messageText.length()>0){
					messageView.setText(messageText.replace("\\n", "\n"));
				}
				MsgDbHelper dbHelper = new MsgDbHelper(this,"msg_db");
				Cursor cursor = dbHelper.queryMessages(messageType);
				// The query decides between update and insert, so an existing type-7 row is
				// overwritten instead of adding another row.
				if(cursor!=null){
					if(cursor.getCount()>0){
						dbHelper.updateMessage(messageType, version, messageText);
						Log.i("newFAV", "update");
					}else{
						dbHelper.insertMessage(messageType, version, messageText);
						Log.i("newFAV", "insert");
					}
				}
				cursor.close();
				dbHelper.close();
			}
		}
	}
	
	
}
