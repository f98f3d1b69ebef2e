/*
 * Shows the user's account, mobile number and balance from AppConfig, then queries a balance
 * endpoint and refreshes the display. requestBalance posts a signed form through ApiRequestTask,
 * and onResult parses the "|"-separated reply, stores the new balance in AppConfig and saves it. A
 * status of "9" makes onResult retry against the next entry of AppConfig.balanceUrls, while an
 * empty reply triggers one fallback post through CloudPostTask. Both paths share retryCount, so it
 * must be zero before a fresh query chain.
 */
package com.valrotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.CloudPostTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.utils.Md5Util;
import com.mimi6267.R;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BalanceActivity extends Activity implements ResultCallback {

	private Button backButton;
	private Button refreshButton;
	private String logTag = "BalanceActivity";
	TextView titleView;
	TextView accountText;
	TextView mobileText;
	TextView balanceText;
	TextView extraText;
	TextView infoText;
	ProgressDialog progressDialog = null;
	/**
	 * Serves as the index into balanceUrls on the "9" path and as a once-only flag on the
	 * empty-reply path.
	 */
	int retryCount = 0;

	/**
	 * Lets code outside the instance reset the counter before starting a new query chain.
	 */
	static void resetRetryCount(BalanceActivity activity) {
		activity.retryCount = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance);

		titleView=(TextView) findViewById(R.id.app_title_center);
		titleView.setText(R.string.balance_title);
		accountText=(TextView) findViewById(R.id.balance_textVew1);
		mobileText=(TextView) findViewById(R.id.balance_textVew2);
		balanceText=(TextView) findViewById(R.id.balance_textVew3);
		extraText=(TextView) findViewById(R.id.balance_textVew4);
		infoText=(TextView) findViewById(R.id.balance_textVew5);
		mobileText.setText(AppConfig.mobile);
		accountText.setText(AppConfig.account);
		// In baoyue mode a non-empty displayTime replaces the amount; otherwise the amount is
		// shown with the yuan suffix.
		if (AppConfig.baoyue == 1) {
			if(AppConfig.displayTime.length()==0){
				balanceText.setText(AppConfig.balance +"元");	
			}else{
				balanceText.setText( AppConfig.displayTime);
			}
		} else {
			
			balanceText.setText(AppConfig.balance +"元");
			
		}
		
		backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setVisibility(1);
		backButton.setText(R.string.app_back_tip);
		backButton.setOnClickListener(new BalanceCloseListener(this));
		refreshButton = (Button)findViewById(R.id.title_btn4);
		refreshButton.setVisibility(1);
		refreshButton.setText(R.string.app_refurbish_tip);
		refreshButton.setOnClickListener(new BalanceRefreshListener(this));
		// A request is sent only when getNetworkType returns 3; any other value shows the
		// no-network toast.
		if ((AppConfig.getNetworkType(BalanceActivity.this)==3)){
			retryCount=0;
			requestBalance(AppConfig.defaultBalanceUrl);
		}else{
			Toast.makeText(this,R.string.no_network, 3000).show();
		}
	}

	/**
	 * Each call shows a new cancelable progress dialog and overwrites the field, and onResult
	 * dismisses that latest dialog.
	 */
	final void requestBalance(String baseUrl) {
		progressDialog = ProgressDialog.show(BalanceActivity.this,
				getString(R.string.app_progress_title),
				getString(R.string.app_progress_tip), true, false);
		progressDialog.setCancelable(true);
		String apiUrl= baseUrl + "/balance.php";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", AppConfig.mobile);
		params.put("account", AppConfig.account);
		params.put("softid",AppConfig.softId);
		params.put("platform","android");
		params.put("multiAgent",AppConfig.multiAgent);
		params.put("apiurl",AppConfig.apiUrl);
		try {
			// The signature is the hex MD5 of mobile, softId and a fixed suffix joined in that
			// order, so changing either the order or the suffix changes it. If MD5 is unavailable,
			// the request goes out without an md5 field.
			params.put("md5", 
					Md5Util.md5Hex(AppConfig.mobile+AppConfig.softId+"ysw"));
			String soapData="MD5:"+ AppConfig.mobile + AppConfig.softId + "ysw";
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		// Request type 0 comes back in onResult, which does not read it.
		new ApiRequestTask(BalanceActivity.this, apiUrl, params,
				"POST", this,  0,"balance").execute(apiUrl);
	}

	@Override
	public final void onResult(String result, int requestType) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if(result!=null&&!result.equals("")){
			try{
				Log.i(logTag, "query return =" + result);
				String tmp[] = AppConfig.split(result, "|");
				// For example, a first "9" reply with retryCount 0 posts to balanceUrls[0] and
				// sets retryCount to 1. After balanceUrls.length such replies, a failure toast
				// ends the chain.
				if (tmp[0].equals("9")) {
					if(retryCount<AppConfig.balanceUrls.length){
						requestBalance(AppConfig.balanceUrls[retryCount]);
						retryCount++;
					} else {
						Toast.makeText(this, R.string.balance_18, Toast.LENGTH_SHORT).show();
					}
				} else if (tmp.length >= 3 && tmp[0].equals("1")) {
					AppConfig.balance = tmp[1];
					AppConfig.saveConfig(this);
					if (AppConfig.baoyue == 1) {
						if(AppConfig.displayTime.length()==0){							
							this.balanceText.setText(AppConfig.balance);
						}else{
							this.balanceText.setText( AppConfig.displayTime);	
						}
					} else {						
						if(AppConfig.showMin==1){
							// Minutes are the balance divided by rate, truncated toward zero: a
							// balance of "10" with a rate of 3 gives 3.33, shown as 3 minutes.
							float fbalance = Float.valueOf(AppConfig.balance)	/ AppConfig.rate;
							Float fSeconds = new Float(fbalance);
							int iSeconds = fSeconds.intValue();
							String sTmp = String.valueOf(iSeconds);
							this.balanceText.setText(sTmp + "分钟");
						}else{
							this.balanceText.setText(AppConfig.balance + "元");
						}
					}	
					this.extraText.setText(tmp[2]);
					Toast.makeText(this, R.string.balance_17, 3000).show();
				} else if (tmp.length >= 2 && tmp[0].equals("0")) {
					Toast.makeText(this, R.string.balance_18, 2000).show();
					Toast.makeText(this, tmp[1], 3000).show();
				} else {
					Toast.makeText(this, R.string.balance_18, 2000).show();
					Toast.makeText(this, result, 3000).show();
				}
			}catch(Exception e){
				Toast.makeText(this, R.string.balance_18, Toast.LENGTH_SHORT).show();
			}
		}else{
			// An empty or null reply gets one fallback only when retryCount is still 0. Otherwise,
			// including after any "9" retry, it ends with a failure toast.
			if (retryCount == 0) {
				retryCount++;
				progressDialog = ProgressDialog.show(BalanceActivity.this,
						getString(R.string.app_progress_title),
						getString(R.string.app_progress_tip), true, false);
				progressDialog.setCancelable(true);
				List<NameValuePair> qParams = new ArrayList<NameValuePair>();
				qParams.add(new BasicNameValuePair("mobile", AppConfig.mobile));
				qParams.add(new BasicNameValuePair("account", AppConfig.account));
				try {
					qParams.add(new BasicNameValuePair("md5", Md5Util.md5Hex(AppConfig.mobile
							+ AppConfig.softId + "ysw")));
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				// This post uses the relative path and fewer fields than requestBalance. Its reply
				// returns here with retryCount already 1, so a second empty reply ends the chain.
				new CloudPostTask(this, this,"balance.php",qParams, 0)
						.execute("balance.php");
				String QString = "QcloudSubmit = " + qParams + "URL :"
						+ "balance.php";
			} else {
				Toast.makeText(this, R.string.balance_18, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
