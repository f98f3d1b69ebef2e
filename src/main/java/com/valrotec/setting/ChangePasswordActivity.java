/*
 * Lets the logged-in user change the password. submitChangePassword checks the old, new and
 * confirmation fields in order, stopping at the first failure with a toast, then posts both
 * passwords with AppConfig's mobile and softId. onResult reads the "|"-separated reply and, on
 * status "1", saves the new password into AppConfig and closes the screen. newPassword is kept in
 * a field because onResult must save the value that was submitted, not the current text of the
 * box.
 */
package com.valrotec.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.AppConfig;
import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends Activity implements ResultCallback {

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmEdit;
	private EditText accountEdit;
	private Button backButton;
	private Button okButton;

	String oldPassword;
	String newPassword;

	String tag = "ChangePasswordActivity";
	ProgressDialog progressDialog = null;
	private TextView titleView;

	/**
	 * Each field must be 1 to 16 characters; e.g. a 17-character old password shows
	 * changepassword_6 and nothing further is checked.
	 */
	static void submitChangePassword(ChangePasswordActivity activity) {
		activity.oldPassword = activity.oldPasswordEdit.getText().toString();
		if (activity.oldPassword.length() == 0) {
			Toast.makeText(activity, R.string.changepassword_5, 3000).show();
		} else if (activity.oldPassword.length() > 16) {
			Toast.makeText(activity, R.string.changepassword_6, 3000).show();
		} else {
			activity.newPassword = activity.newPasswordEdit.getText().toString();
			if (activity.newPassword.length() == 0) {
				Toast.makeText(activity, R.string.changepassword_5, Toast.LENGTH_SHORT).show();
			} else if (activity.newPassword.length() > 16) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.changepassword_6, Toast.LENGTH_SHORT).show();
			} else {
				String confirm = activity.confirmEdit.getText().toString();
				if (confirm.length() == 0) {
					Toast.makeText(activity, R.string.changepassword_5, 3000).show();
				} else if (confirm.length() > 16) {
					Toast.makeText(activity, R.string.changepassword_6, Toast.LENGTH_SHORT).show();
				} else if (!activity.newPassword.equals(confirm)) {
					Toast.makeText(activity, R.string.changepassword_7, Toast.LENGTH_SHORT).show();
				} else {
					String submitOld = activity.oldPassword;
					String submitNew = activity.newPassword;

					activity.progressDialog = ProgressDialog.show(activity,
							activity.getString(R.string.app_progress_title),
							activity.getString(R.string.app_progress_tip),
							true, false);
					activity.progressDialog.setCancelable(true);

					String submitUrl = AppConfig.getModifyPasswordUrl();

					Map<String, String> submit = new HashMap<String, String>();
					submit.put("softid", AppConfig.softId);
					submit.put("mobile", AppConfig.mobile);
					submit.put("oldpass", submitOld);
					submit.put("newpass", submitNew);
					submit.put("platform", "android");
					submit.put("multiAgent", AppConfig.multiAgent);
					try {
						// The signature covers only mobile, softId and a fixed suffix, not the
						// passwords; on any exception the request is sent without an "md5" field.
						submit.put("md5", Md5Util.md5Hex(AppConfig.mobile
								+ AppConfig.softId + "YOUR_SIGN_SALT"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Request id 0 is passed, and onResult does not branch on the id.
					new ApiRequestTask(activity, submitUrl, submit, "POST",
							activity, 0, "modipass").execute(submitUrl);

					Log.i(activity.tag, "Modity PWD Url = " + submitUrl);
					// the passwords are masked before logging
					Map<String, String> loggedSubmit = new HashMap<String, String>(
							submit);
					loggedSubmit.put("oldpass", "***");
					loggedSubmit.put("newpass", "***");
					Log.i(activity.tag, "MODItu = " + loggedSubmit);
				}
			}
		}
	}

	@Override
	public final void onResult(final String result, final int requestId) {

		XmlUtil util = new XmlUtil();
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// Null and empty replies both show the failure toast.
		if (result == null || result.length() == 0) {

			Toast.makeText(this, R.string.app_chongzhi_fail, 2000).show();

		} else {

			Log.i(this.tag, "return =" + result);

			String[] tmp = AppConfig.split(result, "|");

			if (tmp[0] != null && tmp[0].equals("1")) {

				// On success the server's own message in tmp[1] is shown.
				Toast.makeText(this, tmp[1], 3000).show();

				// 将新密码存入配置信息
				AppConfig.password = this.newPassword;
				AppConfig.saveConfig(ChangePasswordActivity.this);
				// 自动返回设置信息页
				finish();
			} else {

				// The guard avoids reading tmp[1] when the reply has only a status field.
				if (tmp.length > 1) {
					Toast.makeText(this, tmp[1], 2000).show();
				}

			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.changepassword);

		this.titleView = (TextView) findViewById(R.id.app_title_center);
		this.titleView.setText(R.string.changepassword_title);

		this.accountEdit = (EditText) findViewById(R.id.changepassword_edit0);
		// The account box is filled with the stored mobile, which is also the value sent as
		// "mobile".
		this.accountEdit.setText(AppConfig.mobile);
		this.oldPasswordEdit = (EditText) findViewById(R.id.changepassword_edit1);
		this.newPasswordEdit = (EditText) findViewById(R.id.changepassword_edit2);
		this.confirmEdit = (EditText) findViewById(R.id.changepassword_edit3);

		this.backButton = (Button) findViewById(R.id.title_btn1);
		this.backButton.setVisibility(1);
		this.backButton.setText(R.string.app_back_tip);

		this.okButton = (Button) findViewById(R.id.title_btn4);
		this.okButton.setVisibility(1);
		this.okButton.setText(R.string.app_ok_tip);

		this.backButton.setOnClickListener(new ChangePasswordClickListener(this));
		this.okButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

}
