/*
 * Collects a feedback message and posts it to the server as an XML document. onCreate calls
 * finish() when AppConfig.feedback is not 1; otherwise it records the device brand and model and a
 * readable OS name, and wires the back and submit views. submitFeedback builds the XML from the
 * activity's fields and sends it with RequestTask. onResult reads the "rcode" value of the reply
 * and clears the text box when it equals "1". submitFeedback reads the content field, not the edit
 * box, so content must be set before it is called.
 */
package com.valrotec.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.AppConfig;
import com.valrotec.net.RequestTask;
import com.valrotec.net.ResultCallback;
import com.mimi6267.R;

import java.util.Timer;
import java.util.TimerTask;

public class FeedbackActivity extends Activity implements ResultCallback {

	private ProgressDialog submitDialog = null;

	EditText feedbackEdit;
	private Button backButton;
	private TextView submitView;

	private Timer timer = null;
	private TimerTask timerTask = null;
	long lastSubmitTime = 0;

	private ProgressDialog progressDialog;
	private int sdkVersion = 0;

	String content = null;
	private String appVersion = "1.0";

	String action = "submit";
	/**
	 * Both are copied from AppConfig when the activity is constructed, so later changes to
	 * AppConfig are not seen here.
	 */
	String userId = AppConfig.softId;
	String mobile = AppConfig.mobile;
	private String placeholder = "";
	String md5 = "";

	String deviceInfo = "";
	private String brand = "";
	private String model = "";
	private String sdkVersionText = "";

	// 系统版本
	String systemVersion = "";

	static void submitFeedback(FeedbackActivity activity) {
		String submitUrl = AppConfig.getFeedbackUrl();
		// the user's text is escaped so it cannot break the XML body
		String escapedContent = activity.content == null ? null : TextUtils
				.htmlEncode(activity.content);
		// Only content is escaped; the other fields are inserted as they are, and a null content
		// appears as the text "null".
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><action>"
				+ activity.action + "</action><content>" + escapedContent
				+ "</content><user_id>" + activity.userId + "</user_id><mobile>"
				+ activity.mobile + "</mobile><mobile_model>"
				+ activity.deviceInfo + "</mobile_model><mobile_system>"
				+ activity.systemVersion + "</mobile_system><md5>"
				+ activity.md5 + "</md5></root>";
		Log.i("FeedbackActivity", xml);
		// Request id 0 is passed, and onResult does not branch on it.
		new RequestTask(activity, submitUrl, xml, "POST", activity, 0).execute(submitUrl);
	}

	@Override
	public final void onResult(final String result, final int requestId) {

		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// Only null goes straight to the failure toast; an empty reply still goes through rcode
		// extraction.
		if (null == result) {

			Toast.makeText(this, R.string.submit_tip1, 3000).show();

		} else {
			Log.i("FeedbackActivity", "query return = " + String.valueOf(result));

			XmlUtil xmlUtil = new XmlUtil();

			if (xmlUtil.extractRetField(result, "rcode").equals("1")) {

				Toast.makeText(this, R.string.submit_tip2, 3000).show();
				// The box is cleared only on success, so after a failure the text remains for
				// another try.
				this.feedbackEdit.setText("");

			} else {

				Toast.makeText(this, R.string.submit_tip1, 3000).show();
			}

		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);

		// 检查功能控制
		if (AppConfig.feedback != 1) {

			Toast.makeText(this, "功能并未开启，请直接联系客服", 1500).show();
			finish();
		}

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		this.brand = android.os.Build.BRAND;// 手机品牌
		this.model = android.os.Build.MODEL;// 手机型号
		this.sdkVersion = android.os.Build.VERSION.SDK_INT;// 系统版本

		// Maps the API level to a readable name, e.g. 19 gives "Android 4.4.2".
		switch (this.sdkVersion) {
		case 20:
			this.systemVersion = "Android 4.4W";
			break;
		case 19:
			this.systemVersion = "Android 4.4.2";
			break;
		case 18:
			this.systemVersion = "Android 4.3";
			break;
		case 17:
			this.systemVersion = "Android 4.2.2";
			break;
		case 16:
			this.systemVersion = "Android 4.1.2";
			break;
		case 15:
			this.systemVersion = "Android 4.0.3";
			break;
		case 14:
			this.systemVersion = "Android 4.0";
			break;
		case 13:
			this.systemVersion = "Android 3.2";
			break;
		case 12:
			this.systemVersion = "Android 3.1";
			break;
		case 11:
			this.systemVersion = "Android 3.0";
			break;
		case 10:
			this.systemVersion = "Android 2.3.3";
			break;
		case 8:
			this.systemVersion = "Android 2.2";
			break;

		case 7:
			this.systemVersion = "Android 2.1";
			break;

		default:
			break;
		}

		this.sdkVersionText = String.valueOf(this.sdkVersion);

		// Brand and model are joined with no separator, e.g. "Acme" and "X1" give "AcmeX1", which
		// is sent as mobile_model.
		this.deviceInfo = this.brand + this.model;
		Log.i("getPhoneInfo",
				this.deviceInfo + this.sdkVersionText);

		this.feedbackEdit = (EditText) findViewById(R.id.feedback_text);

		this.backButton = (Button) findViewById(R.id.title_btn1);
		this.backButton.setVisibility(1);
		this.backButton.setText(R.string.app_back_tip);
		this.backButton.setOnClickListener(new FeedbackCloseListener(this));

		this.submitView = (TextView) findViewById(R.id.feedback_submit);
		this.submitView.setOnClickListener(new FeedbackSubmitListener(this));

	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
