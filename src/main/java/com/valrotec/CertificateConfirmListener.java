package com.valrotec;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valrotec.net.ApiRequestTask;
import com.valrotec.utils.Md5Util;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** The certificate dialog's OK: the number typed is sent to the provider (act updateCert) for this account. */
final class CertificateConfirmListener implements DialogInterface.OnClickListener {
	final AccountManagerActivity activity;
	final EditText codeEdit;

	CertificateConfirmListener(AccountManagerActivity activity, EditText codeEdit) {
		this.activity = activity;
		this.codeEdit = codeEdit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.pendingCode = this.codeEdit.getText().toString().trim();
		String url = AppConfig.getMsgUrl();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", AppConfig.mobile);
		params.put("certificate", this.activity.pendingCode);
		params.put("softid", AppConfig.softId);
		params.put("platform", AppConfig.platform);
		params.put("multiAgent", AppConfig.multiAgent);
		try {
			params.put("md5", Md5Util.md5Hex(AppConfig.mobile + this.activity.pendingCode + AppConfig.softId + "ysw"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		new ApiRequestTask(this.activity, url, params, "POST", this.activity, 0, "updateCert").execute(url);
	}
}
