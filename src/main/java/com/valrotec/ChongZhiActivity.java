package com.valrotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.mimi6267.R;

import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.RequestDispatcher;
import com.valrotec.net.ResultCallback;
import com.valrotec.utils.Md5Util;
import com.valrotec.utils.ReservedHolder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话费充值
 * 
 */
public class ChongZhiActivity extends Activity implements ResultCallback{

	private Button backButton;
	private Button rechargeButton;

	EditText pinEdit, passwordEdit;
	private EditText moneyEdit;
	private TextView phoneTip;

	String logTag = "ChongZhiActivity";
	/**
	 * 充值卡类型
	 */
	int type = 10;
	/** 充值卡标题 */
	private String title;
	/** 充值卡描述 */
	private String intro;
	String pin;
	String cert;
	String money;
	EditText certEdit;
	private TextView certTip;
	private TextView titleCenter;
	private TextView introTip;
	ProgressDialog progressDialog = null;
	int state = 0;
	String password;
	private LinearLayout flowLayout;
	private TextView flowTip;

	String carrier = "未知";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chongzhi);

		worker.start();

		// 获取充值卡信息
		Bundle bundle = getIntent().getBundleExtra("KEY");
		title = bundle.getString("NAME");
		type = bundle.getInt("TYPE");

		switch (type) {
		case 3:
			intro = getString(R.string.chongzhi_intro3);
			break;
		case 5:
			intro = null;
			break;
		default:
			break;
		}

		phoneTip = (TextView) findViewById(R.id.czs1_tip1);
		phoneTip.setText(getString(R.string.app_telephone_tip)+AppConfig.mobile);

		pinEdit = (EditText) findViewById(R.id.czs1_edit1);
		passwordEdit = (EditText) findViewById(R.id.czs1_edit2);

		/* 充值金额 */
		moneyEdit = (EditText) findViewById(R.id.czs1_edit3);

		/** 绿豆卡 */
		certEdit = (EditText) findViewById(R.id.czs1_cert_edit);
		if(AppConfig.certNumber.length() != 0){
			if(AppConfig.isValidCert(AppConfig.certNumber)){
				certEdit.setText(AppConfig.certNumber);
			}
		}
		certTip = (TextView) findViewById(R.id.czs1_cert_tip);

		titleCenter = (TextView) findViewById(R.id.app_title_center);
		titleCenter.setText(title);

		backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(R.string.app_back_tip);

		rechargeButton = (Button) findViewById(R.id.title_btn4);
		rechargeButton.setVisibility(1);
		rechargeButton.setText(R.string.app_cz_tip);

		introTip = (TextView) findViewById(R.id.czs1_tip2);
		introTip.setText(intro);

		flowTip = (TextView) findViewById(R.id.czsl_text3);
		flowLayout = (LinearLayout) findViewById(R.id.ly_flow_tip);

		if (type == 5) {
			flowLayout.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(new ChongZhiClickListener(this));
		rechargeButton.setOnClickListener(new ChongZhiClickListener(this));

		if (type == 3) {
			moneyEdit.setText("5");

			moneyEdit.setVisibility(View.GONE);
			flowTip.setVisibility(View.GONE);
		}
	}

	/*
	 * 启动充值url请求
	 */
	static void urlPost(ChongZhiActivity activity) {
		if (AppConfig.mobile != null && AppConfig.mobile.length() != 0 && AppConfig.account.length() != 0) {
			activity.cert = activity.certEdit.getText().toString();
			activity.pin = activity.pinEdit.getText().toString();
			if (activity.pin.length() == 0) {
				Toast.makeText(activity, activity.getString(R.string.chongzhi_4), 3000).show();
			} else {
				activity.password = activity.passwordEdit.getText().toString();
				if (activity.password.length() == 0) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.chongzhi_5), 3000).show();
				} else if (activity.type == 3) {
					String pin = activity.pin;
					String password = activity.password;
					String money = activity.money = activity.moneyEdit.getText().toString();
					String agentAd = AppConfig.agentAd;
					String payBaseUrl = AppConfig.payBaseUrl;
					if (!activity.isFinishing()) {
						activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.app_progress_title),
								activity.getString(R.string.app_progress_tip), true, false);
						activity.progressDialog.setCancelable(true);

						String url = payBaseUrl + "/pay.php";
						Map<String, String> params = new HashMap<String, String>();
						params.put("account", AppConfig.account);
						params.put("password", password);
						params.put("pin", pin);
						params.put("softid", AppConfig.softId);
						params.put("platform", "android");
						params.put("type", String.valueOf(activity.type));
						params.put("money", money);
						params.put("certNumber", activity.cert);
						params.put("mobile", AppConfig.mobile);
						params.put("agentAd", agentAd);
						params.put("multiAgent", AppConfig.multiAgent);
						params.put("apiurl", AppConfig.apiUrl);

						try {
							params.put("md5", Md5Util.md5Hex(AppConfig.account + AppConfig.softId + password + "YOUR_SIGN_KEY"));
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}

						new ApiRequestTask(activity, url, params, "POST", activity, 0, "pay").execute(url);

						Log.i(activity.logTag, "send url = " + url);
						// 日志中不输出卡号和密码
						Map<String, String> loggedParams = new HashMap<String, String>(params);
						loggedParams.remove("password");
						loggedParams.remove("pin");
						Log.i(activity.logTag, "submitChongZhi = " + loggedParams);
					}
					activity.state = 0;
				} else if (activity.type == 5) {
					new FlowRechargeDialog(activity, activity).show();
				}
			}
		} else {
			Toast.makeText(activity, activity.getString(R.string.app_tip_bangding), 3000).show();
		}
	}

	/*
	 * 处理充值卡提交结果: 状态|提示
	 */
	static void handleCardPayResult(ChongZhiActivity activity, String result) {
		if (result != null) {
			String[] parts = result.split("\\|");
			if (parts.length == 2) {
				Toast.makeText(activity, parts[1], Toast.LENGTH_SHORT).show();
				if (parts[0] != null) {
					parts[0].equals("1");
				}
			}
			activity.finish();
		}
	}

	/*
	 * 提交充值卡号和密码
	 */
	static void submitCardPay(ChongZhiActivity activity) {
		activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.app_progress_title),
				activity.getString(R.string.app_progress_tip), true, false);
		activity.progressDialog.setCancelable(true);

		String md5 = null;
		try {
			md5 = Md5Util.md5Hex(AppConfig.mobile + activity.pin + activity.password + "YOUR_SIGN_KEY");
		} catch (Exception e) {}

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppConfig.mobile);
		params.addBodyParameter("card", activity.pin);
		params.addBodyParameter("pass", activity.password);
		params.addBodyParameter("md5", md5);
		String cardInfo = "cardNum:" + activity.pin + "|cardPwd:" + activity.password + "|md5:" + md5;
		CardPayCallback callback = new CardPayCallback(activity);
		RequestDispatcher.getInstance();
		RequestDispatcher.sendRequest(params, callback, AppConfig.providerUrl + "/lyb/tel/cardpay.php");
	}

	@Override
	public final void onResult(String result, int requestType) {
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		if (result == null || result.length() == 0|| result.equals("")) {
			//充值申请失败
			Toast.makeText(this, R.string.app_chongzhi_fail, 2000).show();
		}else{
			//充值申请成功
			Log.i(logTag, "chongzhi = " + result);
			
			String[] vec  = AppConfig.split(result, "|");
			if ((vec[0] != null && vec[0].equals("1"))) {
				Toast.makeText(this, R.string.app_chongzhi_success, 3000).show();
				/** 写入绿豆卡到内存 */
				if (vec.length > 6) {
					AppConfig.certNumber = vec[6];
					Log.i(logTag, "证书号:"+vec[6]);
					AppConfig.saveConfig(this);
				}
			}else{
				//检查是否有错误提示
				if(vec.length >= 2){
					Toast.makeText(this, vec[1], 3000).show();
				}
			}
			finish();
		}
	}

	final void queryCarrier() {
		new ReservedHolder();
		int type = -1;

		try {
			URL url = new URL(AppConfig.providerUrl + "/cc/json/mobile_tel_segment.htm?tel="+AppConfig.mobile);
			StringBuffer json = new StringBuffer();
			try (InputStream is = url.openStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "gb2312"))) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					json.append(line);
				}
			}

			String jsonStr = json.toString().replaceAll(
					"^[__]\\w{14}+[_ = ]+", "[");
			jsonStr = jsonStr + "]";
			JSONArray array = new JSONArray(jsonStr);
			JSONObject object = array.getJSONObject(0);
			String operator = object.getString("catName");

			if (operator.equals("中国移动")) {
				type = 0;
			} else if (operator.equals("中国电信")) {
				type = 1;
			} else if (operator.equals("中国联通")) {
				type = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = -1;
		}

		switch (type) {
		case 0:
			carrier = "中国移动";
			break;
		case 1:
			carrier = "中国电信";
			break;
		case 2:
			carrier = "中国联通";
			break;
		default:
			carrier = "未知";
			break;
		}
	}

	Thread worker = new Thread(new CarrierQueryRunnable(this));

	@Override
	protected void onPause() {
		super.onPause();
		phoneTip.setText(getString(R.string.app_telephone_tip)+AppConfig.mobile);
	}
}
