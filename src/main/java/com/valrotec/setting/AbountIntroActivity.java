/*
 * Shows an informational text screen that is filled first from a local cache and then refreshed
 * from the server. onCreate reads the cached row for message type 5 from the "msg_db" store, shows
 * it, wires the title buttons, opens a progress dialog and posts a signed request. onResult
 * receives the reply, dismisses that dialog, shows the new text and writes it back into the cache.
 * The msgType and version fields link the two steps, so the version read from the cache in
 * onCreate is the one saved again in onResult.
 */
package com.valrotec.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.valrotec.AppConfig;
import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.storage.MsgDbHelper;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AbountIntroActivity extends Activity implements ResultCallback {

	private TextView messageView;
	private TextView titleView;
	/**
	 * Starts empty so that, with no cached row, the check in onCreate leaves the layout's own text
	 * in place.
	 */
	private String cachedMessage = "";
	private String aboutText;
	private Button backButton;
	private Button closeButton;

	private ProgressDialog loadingDialog = null;
	/**
	 * Cache key for this text; it matches the literal "5" sent as "type" and used in the md5 input
	 * in onCreate.
	 */
	private int msgType = 5;
	/**
	 * Used when no cached row exists; otherwise onCreate replaces it with the cached row's
	 * version, and onResult saves the text under that value.
	 */
	private String version = "1.0";
	private String logTag = "AbountIntroActivity";
	private ProgressDialog progressDialog;

	@Override
	public final void onResult(final String result, final int requestId) {
		// Dismissed before the result is checked, so the spinner also closes when the reply is
		// null.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		if (result != null) {

			Log.i("TAG", "关于我们" + String.valueOf(result));
			// The reply is split on "|"; tmp[0] equal to "1" marks success and tmp[1] carries the
			// text, e.g. "1|Line one\nLine two".
			String[] tmp = AppConfig.split(result, "|");
			if (tmp[0].equals("1")) {

				if (tmp[1].length() != 0) {

					this.aboutText = tmp[1].toString();
					if (this.aboutText != null && this.aboutText.length() > 0) {

						// The server text holds a backslash followed by n where a line break
						// belongs; replace turns each such pair into a real newline before
						// display.
						this.messageView.setText(this.aboutText.replace("\\n",
								"\n"));
					}

					// cache the text locally, updating an existing entry if there is one
					MsgDbHelper dbHelper = new MsgDbHelper(this, "msg_db");
					// If a row for this type exists it is updated, otherwise one is inserted, so a
					// repeat visit rewrites the entry instead of adding another.
					Cursor newCursor = dbHelper.queryMessages(msgType);
					if (newCursor != null) {

						if (newCursor.getCount() > 0) {
							dbHelper.updateMessage(msgType, version,
									this.aboutText);
						} else {
							dbHelper.insertMessage(msgType, version,
									this.aboutText);
						}
						newCursor.close();
					}
					// The helper is closed even when the query returned a null cursor.
					dbHelper.close();
				}
			}
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		this.titleView = (TextView) findViewById(R.id.app_title_center);
		this.titleView.setText(R.string.app_about);

		this.messageView = (TextView) findViewById(R.id.about_msg);

		MsgDbHelper dbHelper = new MsgDbHelper(this, "msg_db");
		Cursor newCursor = dbHelper.queryMessages(msgType);
		// Only the first row is read; version and text come from the "version" and "string"
		// columns.
		if (newCursor != null && newCursor.getCount() > 0) {
			newCursor.moveToFirst();
			this.version = newCursor.getString(newCursor
					.getColumnIndex("version"));
			this.cachedMessage = newCursor.getString(newCursor
					.getColumnIndex("string"));

			newCursor.close();
			dbHelper.close();
		} else {
			if (newCursor != null)
				newCursor.close();
			dbHelper.close();
		}

		if (this.cachedMessage != null && this.cachedMessage.length() > 0) {

			this.messageView.setText(this.cachedMessage.replace("\\n", "\n"));
		}

		this.backButton = (Button) findViewById(R.id.title_btn1);
		this.backButton.setVisibility(1);
		this.backButton.setText(R.string.app_back_tip);
		this.backButton.setOnClickListener(new AboutBackListener(this));

		this.closeButton = (Button) findViewById(R.id.title_btn4);
		this.closeButton.setVisibility(1);
		this.closeButton.setText(R.string.app_close_tip);
		this.closeButton.setOnClickListener(new AboutCloseListener(this));

		// The dialog is opened before the request is sent so onResult has something to dismiss;
		// setCancelable(true) overrides the false passed to show, so the back key can close it.
		this.progressDialog = ProgressDialog.show(this,
				this.getString(R.string.app_progress_title),
				this.getString(R.string.app_progress_tip), true, false);
		this.progressDialog.setCancelable(true);

		String submitUrl = AppConfig.getMsgUrl();

		Map<String, String> submit = new HashMap<String, String>();
		submit.put("mobile", AppConfig.mobile);
		submit.put("softid", AppConfig.softId);
		submit.put("type", "5");
		submit.put("platform", "android");
		submit.put("multiAgent", AppConfig.multiAgent);

		try {
			// The signature hashes mobile, type "5" and softId, the same values put in the form,
			// followed by a fixed suffix; if MD5 is unavailable the request goes out without an
			// "md5" field.
			submit.put(
					"md5",
					Md5Util.md5Hex(AppConfig.mobile + "5" + AppConfig.softId + "YOUR_SIGN_SALT"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Request id 0 is passed, and onResult does not look at the id.
		ApiRequestTask task = new ApiRequestTask(this, submitUrl, submit,
				"POST", this, 0, "getmsg");
		task.execute(submitUrl);

		Log.i(this.logTag, " submitGetMsg send ==== " + submit);
		Log.i(this.logTag, " submitGetMsg url ==== " + submitUrl);
	}
}
