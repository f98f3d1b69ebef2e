/*
 * Binds a phone number and password to the app account. submitBangDing validates the number and
 * password, keeps them in the activity's fields and posts a signed login request with request id
 * 1. onResult parses the "|"-separated reply; on success it copies mobile, password, account and
 * cert into AppConfig, saves it and closes the screen. An empty or null reply triggers a single
 * retry through CloudPostTask using the same stored fields. retryCount is reset on each submit, so
 * every submit allows exactly one fallback. onCreate loads AppConfig before prefilling the number
 * field.
 */
package com.valrotec.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.AppConfig;
import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.CloudPostTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.sip.SipManager;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BangDingActivity extends Activity implements ResultCallback {

	EditText mobileEdit;
	EditText passwordEdit;
	private EditText agentEdit;
	private Button backButton;
	private Button okButton;

	ProgressDialog progressDialog;

	int previousLength;

	String tag = "BangDingActivity";
	int requestType;

	private TextView titleView;
	int submitCount = 0;

	private TextWatcher phoneWatcher;

	private int statusCode = 0;

	String platform = "android";
	String appVersion = "2";

	/**
	 * These hold the values of the last submit; onResult saves these rather than re-reading the
	 * edit boxes, so edits made while a request is pending are not what gets stored.
	 */
	String mobile;
	String password;

	/**
	 * Zero means the cloud fallback has not yet been tried for the current submit.
	 */
	int retryCount = 0;

	private TextView forgetPwdView;

	static void submitBangDing(BangDingActivity activity) {
		activity.mobile = activity.mobileEdit.getText().toString();
		// After normalizeNumber, every dash is removed, e.g. "138-0000-0000" becomes
		// "13800000000", before the mobile-number check.
		activity.mobile = AppConfig.normalizeNumber(activity.mobile);
		activity.mobile = activity.mobile.replaceAll("-", "");

		// An empty number or one rejected by isMobileNumber shows bangding_7 and sends nothing.
		if (activity.mobile.length() != 0
				&& AppConfig.isMobileNumber(activity.mobile)) {

			activity.password = activity.passwordEdit.getText().toString();
			// An empty password stops here with bangding_8; no length limit is checked.
			if (activity.password.length() == 0) {
				Toast.makeText(activity, R.string.bangding_8, 3000).show();
			} else {
				// Runs only after both checks pass, just before the request is built.
				SipManager.reset();

				String submitMobile = activity.mobile;
				String submitPassword = activity.password;

				activity.progressDialog = ProgressDialog.show(activity,
						activity.getString(R.string.app_progress_title),
						activity.getString(R.string.app_progress_tip), true,
						false);
				activity.progressDialog.setCancelable(true);

				// Set here, but onResult branches on the request id passed to the task, not on
				// this field.
				activity.requestType = 1;

				String submitUrl = AppConfig.getLoginUrl();

				Map<String, String> submit = new HashMap<String, String>();
				submit.put("mobile", submitMobile);
				submit.put("password", submitPassword);
				submit.put("softid", AppConfig.softId);
				submit.put("platform", activity.platform);
				submit.put("version", activity.appVersion);
				submit.put("multiAgent", AppConfig.multiAgent);
				submit.put("apiurl", AppConfig.apiUrl);
				try {
					// The signature covers mobile, softId and password plus a fixed suffix; the
					// fallback at onResult uses the same formula. If MD5 is unavailable the "md5"
					// field is left out.
					submit.put("md5", Md5Util.md5Hex(submitMobile
							+ AppConfig.softId + submitPassword + "YOUR_SIGN_SALT"));
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}

				new ApiRequestTask(activity, submitUrl, submit, "POST",
						activity, 1, "login").execute(submitUrl);
				activity.submitCount++;

				// the password is masked before logging
				Map<String, String> loggedSubmit = new HashMap<String, String>(
						submit);
				loggedSubmit.put("password", "***");
				Log.i(activity.tag, " sumbitBangDing  = " + loggedSubmit);
				Log.i(activity.tag, " sumbitBangDing send = " + submitUrl);
				Log.i(activity.tag, "send url = " + AppConfig.getLoginUrl());

				// Resetting here gives every new submit its own single fallback attempt.
				activity.retryCount = 0;
			}
		} else {
			Toast.makeText(activity, R.string.bangding_7, 3000).show();
		}
	}

	@Override
	public final void onResult(final String result, final int requestId) {

		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// Both null and the empty string count as no answer.
		if (result == null || result.equals("")) {

			// an empty answer is retried once through the cloud endpoint
			if (this.retryCount == 0) {
				this.retryCount++;

				String submitMobile = this.mobile;
				String submitPassword = this.password;

				this.progressDialog = ProgressDialog
						.show(this,
								this.getString(R.string.app_progress_title),
								this.getString(R.string.app_progress_tip),
								true, false);
				this.progressDialog.setCancelable(true);

				// The fallback form sends model and imei in place of the softid, platform,
				// version, multiAgent and apiurl fields of the first request.
				List<NameValuePair> nmValuePairs = new ArrayList<NameValuePair>();
				nmValuePairs.add(new BasicNameValuePair("mobile", submitMobile));
				nmValuePairs.add(new BasicNameValuePair("password",
						submitPassword));
				nmValuePairs.add(new BasicNameValuePair("model",
						AppConfig.phoneModel));
				nmValuePairs.add(new BasicNameValuePair("imei", AppConfig.imei));
				try {
					nmValuePairs.add(new BasicNameValuePair("md5", Md5Util
							.md5Hex(submitMobile + AppConfig.softId + submitPassword
									+ "YOUR_SIGN_SALT")));
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}

				CloudPostTask asyncTask = new CloudPostTask(
						BangDingActivity.this, BangDingActivity.this,
						"login.php", nmValuePairs, 1);
				asyncTask.execute("login.php");

				String QcloudSubmit = "QcloudSubmit = " + nmValuePairs
						+ "URL :" + "login.php";

			} else {
				// A second empty answer for the same submit ends with bangding_10 and no further
				// request.
				Toast.makeText(this, R.string.bangding_10, 3000).show();
			}
			return;

		} else {

			Log.i(this.tag, "return = " + result);

			// Replies with any other request id are logged but otherwise ignored.
			if (1 == requestId) {

				Log.i(this.tag, "1==request_type");

				String[] tmp = AppConfig.split(result, "|");

				for (int i = 0; i < tmp.length; i++) {

					Log.i(this.tag, "tmp[" + i + "]= " + tmp[i]);

				}

				// Fewer than two fields means the reply is not in the expected shape, so the raw
				// text is shown instead.
				if (tmp.length >= 2) {
					if (tmp[0] != null && tmp[0].equals("1")) {

						// 将登录信息存入配置文件
						AppConfig.mobile = this.mobile;
						AppConfig.password = this.password;
						// For a reply "1|12345|abc", account becomes "12345" and cert becomes
						// "abc".
						AppConfig.account = tmp[1];

						if(tmp.length>=3)
							AppConfig.cert = tmp[2];
						
						AppConfig.saveConfig(BangDingActivity.this);

						Toast.makeText(BangDingActivity.this,
								R.string.bangding_9, 2000).show();

						// A third field rejected by isValidValue is shown to the user as a
						// message; an accepted one is stored as cert and saved again.
						if(tmp.length>=3&&tmp[2]!=null){
							if(!AppConfig.isValidValue(tmp[2])){
								Toast.makeText(this,tmp[2], 2000).show();
							}
							else {
								AppConfig.cert = tmp[2];
								AppConfig.saveConfig(BangDingActivity.this);
							} 
							 
						}
						finish();
					} else {
						// Status "0" shows the server's own message from tmp[1] and stops; any
						// other status falls through to the generic bangding_10 message.
						if (tmp[0] != null && tmp[0].equals("0")) {
							if (tmp[1] != null) {
								Toast.makeText(this, tmp[1], 3000).show();
							}
							return;
						}

						Toast.makeText(this, R.string.bangding_10, 3000).show();
					}

				} else {

					Toast.makeText(this, result, 3000).show();
				}

			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bangding);

		// Must run before AppConfig.mobile is read below to prefill the number field.
		AppConfig.loadConfig(this);

		this.mobileEdit = (EditText) findViewById(R.id.bangding_edit1);
		this.passwordEdit = (EditText) findViewById(R.id.bangding_edit2);
		this.agentEdit = (EditText) findViewById(R.id.bangding_edit_agent);
		this.titleView = (TextView) findViewById(R.id.app_title_center);
		this.titleView.setText(R.string.register_info_18);// 绑定

		this.backButton = (Button) findViewById(R.id.title_btn1);
		this.backButton.setVisibility(1);
		this.backButton.setText(R.string.app_back_tip);

		this.okButton = (Button) findViewById(R.id.title_btn4);
		this.okButton.setVisibility(1);
		this.okButton.setText(R.string.app_bangding);

		this.forgetPwdView = (TextView) findViewById(R.id.tv_bd_forget_pwd);

		if (AppConfig.mobile != null && AppConfig.mobile.length() > 0) {

			this.mobileEdit.setText(AppConfig.mobile);
			// Places the cursor after the prefilled number.
			this.mobileEdit.setSelection(AppConfig.mobile.length());
		}

		this.phoneWatcher = new BindingPhoneTextWatcher(this);
		this.mobileEdit.addTextChangedListener(this.phoneWatcher);

		// The same listener class serves all three views, each instance receiving this activity.
		this.backButton.setOnClickListener(new BangDingClickListener(this));
		this.okButton.setOnClickListener(new BangDingClickListener(this));
		this.forgetPwdView.setOnClickListener(new BangDingClickListener(this));
	}

}
