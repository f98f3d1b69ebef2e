/*
 * Runs the app's main screen: a TabActivity whose five tabs, each an embedded activity, are
 * switched by a row of radio buttons, and which fires a batch of server requests when created.
 * Each request task gets this activity as its ResultCallback plus an integer code, and onResult
 * branches on that code to parse the reply, copy values into the static AppConfig fields, persist
 * them with saveConfig, and sometimes show dialogs or store text in the message database. The
 * update download also reports through onProgress into the bar that only showUpdateProgressDialog
 * creates. A static instance reference lets other classes reach the activity.
 */
package com.valrotec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.valrotec.storage.MsgDbHelper;
import com.valrotec.floatwindow.FloatWindowService;
import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.ConnectionTestLauncher;
import com.valrotec.net.ApkDownloadTask;
import com.valrotec.net.ProgressCallback;
import com.valrotec.net.RequestDispatcher;
import com.valrotec.net.RequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.service.GetAdertService;
import com.valrotec.setting.XmlUtil;
import com.valrotec.utils.Md5Util;
import com.valrotec.utils.SettingsStore;
import com.mimi6267.R;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.methods.HttpGet;

/**
 * Implements three callbacks: radio-button check changes drive tab switches, ResultCallback
 * receives every server reply tagged with its request code, and ProgressCallback receives download
 * progress.
 */
public class VIVOActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener, ResultCallback, ProgressCallback {
	/**
	 * Assigned only in showUpdateProgressDialog; onProgress writes into it, so it stays null until
	 * that dialog has been built.
	 */
	ProgressBar progressBar;

	private Intent chongZhiIntent;

	private Intent contactsIntent;

	private Intent moreIntent;

	private Intent dialIntent;
	
	private Intent weiShopIntent;

	/**
	 * Shown or hidden in onCreate from the in-memory AppConfig.weiShopUrl, and again when a code-7
	 * reply brings or omits a vipurl element.
	 */
	private FrameLayout weiShopLayout;
	
	private RadioButton weiShopTab;
	
	/**
	 * Null checks guard every dismiss, since the menu-close and destroy callbacks can run while no
	 * popup exists.
	 */
	private PopupWindow optionsPopup;
	
	public LinearLayout tabGroup;
	
	public LinearLayout showCallLayout;
	
	public LinearLayout dialCallLayout;
	
	public ImageButton addContactButton;

	public ImageButton dialButton;
	
	private DisplayMetrics metrics;

	/**
	 * Built by showUpdateProgressDialog and dismissed when the download result with code 6 reaches
	 * onResult.
	 */
	AlertDialog updateDialog;
	TabHost tabHost;

	/**
	 * Filled from a code-13 reply; the cookie is handed to the code-14 RequestTask and clientId
	 * goes into its query string.
	 */
	private String cookie = "";
	private String random = "";
	private String clientId = "";
	
	public ArrayList items = new ArrayList();

	private boolean firstRun = true;
	/**
	 * Cleared after the first code-3 reply arrives.
	 */
	private boolean certPending = true;
	private String[] pendingStrings = new String[1000];
	private String tipText = "";
	private List syncList = Collections.synchronizedList(new ArrayList());
	private List pendingList = new ArrayList();

	/**
	 * Set at the start of onCreate and returned by getInstance, so it is null until the first
	 * onCreate has run.
	 */
	static VIVOActivity instance;

	/**
	 * Set to false whenever the personal, contacts or more tab is shown.
	 */
	boolean initialTab = true;
	private String msgText = "";
	private String tempText = "";
	private ProgressDialog progressDialog = null;

	private int retryCount = 0;
	/**
	 * Holds the code of the request most recently started: 7 then 5 in onCreate, 3 in submitLogin,
	 * 6 in startUpdateDownload. onResult does not read it; it branches on the code each task
	 * passes back.
	 */
	int requestCode = 1;

	private TimerTask timerTask = null;
	/**
	 * Created as a daemon timer in onCreate and cancelled in onDestroy.
	 */
	private Timer timer = null;

	/**
	 * Row type under which the system message is stored in MsgDbHelper; the getmsg request also
	 * sends type "6". Share text is stored under row type 10 instead.
	 */
	private int msgType = 6;
	/**
	 * Replaced by the version stored in the existing database row when one exists, then written
	 * back with the new message text.
	 */
	private String msgVersion = "1.0";
	
	String updateUrl = "";
	private String platform = "android";
	
	/**
	 * Turned off after the first qualifying code-5 reply, so the update dialog is offered at most
	 * once per activity instance.
	 */
	private boolean updatePrompt = true;

	/**
	 * Tags passed to setCurrentTabByTag; each must match the tag used when its tab is added in
	 * onCreate.
	 */
	static final String TAB_ID_MGRSC = "mgrsc_tab";
	static final String TAB_ID_MTXL = "mtxl_tab";
	static final String TAB_ID_MORE = "more_tab";
	static final String TAB_ID_DIAL = "dial_tab";
	static final String TAB_ID_WEI = "weishop_tab";

	/**
	 * Builds a tab whose indicator shows the given string and drawable resources and whose content
	 * is the activity the intent starts.
	 */
	private TabHost.TabSpec createTab(String id, int title, int icon, Intent intent) {
		TabHost.TabSpec t = tabHost.newTabSpec(id)
				.setIndicator(getString(title), getResources().getDrawable(icon))
				.setContent(intent);
		return t;
	}
	
	public static VIVOActivity getInstance() {
		return instance;
	}

	// 显示升级下载进度框
	static void showUpdateProgressDialog(VIVOActivity activity) {
		// Skips building the dialog when the activity is closing, so no dialog is shown over a
		// window that is going away.
		if (!activity.isFinishing()) {
			View view = LayoutInflater.from(activity).inflate(R.layout.update_probar, null);
			activity.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.updateing).setView(view);
			activity.updateDialog = builder.create();
			activity.updateDialog.show();
		}
	}

	/**
	 * Unchecks all five tab buttons so that onCheckedChanged can re-check just the chosen one.
	 */
	final void clearRadioChecks() {
		((RadioButton) findViewById(R.id.main_tab_grsc)).setChecked(false);
		((RadioButton) findViewById(R.id.main_tab_txl)).setChecked(false);
		((RadioButton) findViewById(R.id.main_tab_more)).setChecked(false);
		((RadioButton) findViewById(R.id.main_tab_dial)).setChecked(false);
		((RadioButton) findViewById(R.id.main_tab_weishop)).setChecked(false);
	}

	// 下载升级安装包
	static void startUpdateDownload(VIVOActivity activity) {
		// Code 6 routes the finished download's file path to the install branch of onResult; the
		// activity is passed both as result and as progress callback.
		activity.requestCode = 6;
		new ApkDownloadTask(activity, activity.updateUrl, activity, activity, 6).execute();
	}

	/**
	 * Posts the login form with code 3 and tag "login". The md5 field hashes mobile, softId,
	 * password and "ysw" joined in that order: mobile "m1", softId "s1", password "p" hash the
	 * string "m1s1pysw".
	 */
	final void submitLogin() {
		requestCode = 3;
		String url = AppConfig.getLoginUrl();
		Map params = new HashMap();
		params.put("mobile", AppConfig.mobile);
		params.put("password", AppConfig.password);
		params.put("softid", AppConfig.softId);
		params.put("platform", platform);
		params.put("version", "2.0");
		params.put("multiAgent", AppConfig.multiAgent);

		// If MD5 is unavailable, the stack trace is printed and the request still goes out without
		// an md5 field.
		try {
			StringBuilder os = new StringBuilder();
			os.append(AppConfig.mobile);
			os.append(AppConfig.softId);
			os.append(AppConfig.password);
			os.append("ysw");
			params.put("md5", Md5Util.md5Hex(os.toString()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		new ApiRequestTask(this, url, params, "POST", this, 3, "login")
				.execute(url);
		// Logs only the parameter names, so the password value does not reach the log here.
		Log.i("YaloeActivity", "submitGetCert send = " + params.keySet());
		Log.i("YaloeActivity", "submitGetCert url = " + url);
	}

	@Override
	public final void onProgress(int progress) {
		// Relies on progressBar having been created by showUpdateProgressDialog before the
		// download reports.
		progressBar.setProgress(progress);
	}

	@Override
	public final void onResult(String result, int method) {

		// A null or empty reply is dropped for every request code.
		if (result == null || result.equals(""))
			return;

		String temp = "";
		XmlUtil log = new XmlUtil();
		
		//1.服务器请求错误，切换线路
		if (method == 100) {
			// The pipe is escaped because String.split takes a regular expression; a reply "1|ok"
			// yields arr[0] "1", which clears and saves foreignIp.
			String[] arr = result.split("\\" + "|");
			if (arr[0].equals("1")) {
				AppConfig.foreignIp = null;
				AppConfig.saveConfig(this);
				temp = "Falut Submit SUC ! foreignIp :" + AppConfig.foreignIp;
			}

		}
		//2.登录校验
		if (method == 7) {
			// Handles the code-7 login check sent from onCreate as XML.
			Log.i("YaloeActivity", " 7 = " + result);
			// Only an rcode of "0" copies the reply's settings into AppConfig; the transit-address
			// handling further down runs whatever rcode is.
			String rcode = XmlUtil.extractElementText(result, "rcode");
			if (rcode != null && rcode.equals("0")) {
				AppConfig.serviceNumber = XmlUtil.extractElementText(result, "phone");
				String vipUrl = XmlUtil.extractElementText(result, "vipurl");
				if (vipUrl != null && vipUrl.length() != 0) {
					// vipurl is expected as "title@url": "Shop@x" shows the shop tab labelled
					// "Shop" and stores "x" as its URL. Any other number of parts leaves the tab
					// and stored values as they were.
					String[] urls = vipUrl.split("@");
					if (urls.length == 2) {
						weiShopLayout.setVisibility(View.VISIBLE);
						weiShopTab.setText(urls[0]);
						AppConfig.weiShopUrl = urls[1];
						AppConfig.weiShopTitle = urls[0];
					}
				} else {
					// An absent or empty vipurl hides the shop tab and clears the stored title and
					// URL.
					weiShopLayout.setVisibility(View.GONE);
					AppConfig.weiShopTitle = "";
					AppConfig.weiShopUrl = "";
				}
				// These optional elements overwrite the stored value only when present, so an
				// omitted element keeps the earlier setting.
				if (XmlUtil.extractElementText(result, "officeweb") != null) {
					AppConfig.officeWeb = XmlUtil.extractElementText(result, "officeweb");
				}
				if (XmlUtil.extractElementText(result, "agentAd") != null) {
					AppConfig.agentAd = XmlUtil.extractElementText(result, "agentAd");
				}
				if (XmlUtil.extractElementText(result, "multiAgent") != null) {
					AppConfig.multiAgent = XmlUtil.extractElementText(result, "multiAgent");
				}
				if (XmlUtil.extractElementText(result, "bycontent") != null) {
					AppConfig.byContent = XmlUtil.extractElementText(result, "bycontent");
				}
				if (XmlUtil.extractElementText(result, "showMin") != null) {
					// rate is read only when showMin is 1.
					AppConfig.showMin = Integer.valueOf(XmlUtil.extractElementText(result, "showMin"));
					if (AppConfig.showMin == 1) {
						AppConfig.rate = Float.valueOf(XmlUtil.extractElementText(result, "rate"));
					}
				}
				// Unlike the optional elements above, these are parsed without a presence check,
				// so a successful reply is expected to carry numeric baoyue, subtitle, feedback
				// and recharge.
				AppConfig.baoyue = Integer.valueOf(XmlUtil.extractElementText(result, "baoyue"));
				AppConfig.serverUrl = XmlUtil.extractElementText(result, "qrcode");
				AppConfig.subtitle = Integer.valueOf(XmlUtil.extractElementText(result, "subtitle"));
				AppConfig.feedback = Integer.valueOf(XmlUtil.extractElementText(result, "feedback"));
				AppConfig.recharge = Integer.valueOf(XmlUtil.extractElementText(result, "recharge"));

				// 分享内容
				String strShare = XmlUtil.extractElementText(result, "share");
				if(strShare != null && strShare.length() > 0){
					// Upserts the share text as row type 10 with version "1.0": update when a row
					// exists, insert otherwise.
					MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
					Cursor c = msgDbHelper.queryMessages(10);
					if (c != null) {
						if (c.getCount() > 0) {
							msgDbHelper.updateMessage(10, "1.0", strShare);
						} else {
							msgDbHelper.insertMessage(10, "1.0", strShare);
						}
					}
					c.close();
					msgDbHelper.close();
				}
				// Saves once after all fields from a successful reply have been copied.
				AppConfig.saveConfig(this);
			}

			String mobile = AppConfig.mobile;
			String password = AppConfig.password;

			if (mobile.length() > 0 && password.length() > 0) {
			}

			// 中转地址
			if (XmlUtil.extractElementText(result, "transitAddress") != null && XmlUtil.extractElementText(result, "transitAddress").length() > 0) {
				// A non-empty transitAddress replaces the stored one and is split on the pipe into
				// transitAddresses, so "a|b" gives two entries.
				AppConfig.transitAddress = XmlUtil.extractElementText(result, "transitAddress");
				if (AppConfig.transitAddress.length() > 0) {
					AppConfig.transitAddresses = AppConfig.transitAddress.split("\\" + "|");
					for(int i = 0; i < AppConfig.transitAddresses.length; ++i){
						temp = "Transit :" + AppConfig.transitAddresses[i];
					}
					AppConfig.saveConfig(this);
				}

			} else {
				// Without one in the reply, a stored address is normalised by formatTransitAddress
				// and split the same way before saving.
				if (AppConfig.transitAddress.length() > 0) {
					AppConfig.transitAddress = AppConfig.formatTransitAddress(AppConfig.transitAddress);
					AppConfig.transitAddresses = AppConfig.transitAddress.split("\\" + "|");
					for(int i = 0; i < AppConfig.transitAddresses.length; ++i){
						temp = "Transit(2) :" + AppConfig.transitAddresses[i];
					}
					AppConfig.saveConfig(this);
				}
				
			}
		}
		//3.检查更新后获取
		else if (method == 6) {
			// The download has finished, so the progress dialog is closed before installing.
			if(updateDialog != null)
			{
				updateDialog.dismiss();
			}
			// A file at external storage root plus apkFileName is handed straight to the package
			// installer; any other path first gets mode 644 so the installer, running as another
			// app, can read it.
			if (result.equals(Environment.getExternalStorageDirectory()
					+ "/" + AppConfig.apkFileName)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(result)),   
                        "application/vnd.android.package-archive");
				startActivity(intent);
			}

			else {

				String[] command = { "chmod", "644", result };
				ProcessBuilder builder = new ProcessBuilder(command);

				try {
					builder.start();
					Intent installIntent = new Intent("android.intent.action.VIEW");
			         installIntent.setDataAndType(Uri.fromFile(new File(result)),
			             "application/vnd.android.package-archive");
			         startActivity(installIntent);
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}

		}
		//4.检查升级
		else if (method == 5) {
			if (result == null || result.length() == 0)
				return;	
				
			// Code-5 update reply: a code of "0" with a non-empty url stores that url in
			// updateUrl, where startUpdateDownload later reads it.
			String code = XmlUtil.extractRetField(result, "code");

			if (code != null && code.equals("0")) {
				updateUrl = XmlUtil.extractRetField(result, "url");
				if (updateUrl != null && updateUrl.length() > 0) {

					if(updatePrompt){
						if (!isFinishing()) {
							new AlertDialog.Builder(this)
							.setTitle(R.string.soft_update_tip)
							.setMessage(R.string.soft_update_msg)
							.setPositiveButton(R.string.update_yes, new VIVOUpdateConfirmListener(this))
							.setNegativeButton(R.string.update_no, new VIVOUpdateCancelListener(this)).show();
						}
						
						// Cleared even when isFinishing suppressed the dialog, so no later reply
						// prompts again.
						updatePrompt = false;
					}
				}
			}

		}
		//5.获取系统消息
		else if (method == 4) {
			// Code-4 system message: the reply is "1|text", split on the pipe by AppConfig.split.
			Log.i("YaloeActivity", "4 message = " + result);
			String message = result;
			String[] arrayMsg = AppConfig.split(message, "|");
			if (arrayMsg[0].equals("1")) {
				if (arrayMsg[1].length() != 0) {
					msgText = arrayMsg[1];
					if (msgText != null) {
						// Turns literal backslash-n sequences from the server into real line
						// breaks.
						msgText = msgText.replace("\\n", "\n");
					}
					MsgDbHelper msgDbHelper = new MsgDbHelper(this, "msg_db");
					// Loads the previously stored message and its version so the new text can be
					// compared with it.
					Cursor c = msgDbHelper.queryMessages(msgType);
					if (c != null && c.getCount() > 0) {
						c.moveToFirst();
						msgVersion = c.getString(c.getColumnIndex("version"));
						tempText = c.getString(c.getColumnIndex("string"));
						c.close();
						msgDbHelper.close();
					} else {
						c.close();
						msgDbHelper.close();
						tempText = "";
					}

					// The tip is shown when the text differs from the stored one, no tip time is
					// recorded, or at least 4 hours (14,400,000 ms) have passed. The same text
					// last shown 3 hours ago gives 10,800,000, below the limit, so nothing is
					// shown.
					SettingsStore settings = new SettingsStore(this);
					String lastTipTime = settings.getString("sys_msg_tip_time");
					long curMsgTime = System.currentTimeMillis();
					if (msgText != null && msgText.length() > 0) {
						if (tempText == null
								|| !tempText.equals(msgText)
								|| lastTipTime == null
								|| ((curMsgTime - Long.valueOf(lastTipTime)) >= 4 * 3600 * 1000L)) {
							if (!isFinishing()) {
								Log.i("YaloeActivity", "showMessageTip = " + msgText);
								String tipText = getString(R.string.app_tip);
								String ok = getString(R.string.app_ok);
								new AlertDialog.Builder(this).setTitle(tipText)
										.setMessage(msgText)
										.setPositiveButton(ok, new VIVOMessageOkListener(this)).show();
							}
							// The tip time and text are recorded even when the dialog was skipped
							// because the activity is finishing.
							settings.putString("sys_msg_tip_time", String.valueOf(System.currentTimeMillis()));
							msgDbHelper = new MsgDbHelper(this, "msg_db");
							c = msgDbHelper.queryMessages(msgType);
							if (c != null) {
								if (c.getCount() > 0) {
									msgDbHelper.updateMessage(msgType, msgVersion, msgText);
								} else {
									msgDbHelper.insertMessage(msgType, msgVersion, msgText);
								}
							}
							c.close();
							msgDbHelper.close();
						}

					}
				}
			}
		}
		else {
			// Code-3 login reply: for "1|x|c" the third field "c" becomes the saved cert when
			// non-empty.
			if (method == 3) {
				/* 2、登录验证 */
				Log.i("YaloeActivity", "3 submitGetCert = " + result);
				String message = result;
				String[] arrayMsg = AppConfig.split(message, "|");
				if (arrayMsg[0].equals("1")) {

					if (arrayMsg[2].length() != 0) {
						AppConfig.cert = arrayMsg[2];
						AppConfig.saveConfig(this);

					}

				}

				// Marks that a login reply has now been handled.
				if (certPending) {

					certPending = false;

				}
			} else if (method == 13) {
				/* 3、检测客户端信息一 */
				Log.i("YaloeActivity", "13getclieninfo = " + result);
				// Code-13 reply "1|id|cookie" supplies clientId and cookie; the mobile binding is
				// sent only when both mobile and clientId are non-empty.
				String strInfo = result;
				String[] info = AppConfig.split(strInfo, "|");

				if (info[0].equals("1")) {

					if (info[1].length() != 0) {
						clientId = info[1];
						cookie = info[2];
						if (AppConfig.mobile.length() != 0 && clientId.length() != 0) {

							// Builds the binding query and strips newlines and spaces from the
							// whole URL.
							String url = "http://i.callservice.example/setMobile.php";
							String value = "?random=" + random + "&client="
									+ clientId + "&mobile=" + AppConfig.mobile;
							String dataURL = (url + value).replace("\n", "")
									.replace(" ", "");

							Log.i("YaloeActivity",
									"myGetsetMobileNumer  = " + dataURL);

							{
								// 更新绑定手机号码
								new HttpGet(dataURL);
								// Sends the binding with code 14 in "MYGET" mode, passing the
								// cookie where other tasks pass their request body.
								new RequestTask(this, dataURL, cookie, "MYGET",
										this, 14).execute(dataURL);
							}
						}
					}
				}
			} else if (method == 14) {
				/* 4、更新绑定手机号码 */
				Log.i("YaloeActivity", "14getclieninfo = " + result);
				// Code-14 reply "1|id" refreshes clientId when the second field is non-empty.
				String strHHY = result;
				String[] hhyinfo = AppConfig.split(strHHY, "|");
				if (hhyinfo[0].equals("1")) {

					if (hhyinfo[1].length() != 0) {
						clientId = hhyinfo[1];
					}
				}
			}
		}
	}

	/**
	 * Besides checking its own button, sets the dial button's selected state (not its checked
	 * state) while another tab is showing; only the dial tab clears it.
	 */
	public final void showPersonalTab() {
		tabHost.setCurrentTabByTag(TAB_ID_MGRSC);
		((RadioButton) findViewById(R.id.main_tab_grsc)).setChecked(true);
		((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
		initialTab = false;
	}

	public final void showDialTab() {
		tabHost.setCurrentTabByTag(TAB_ID_DIAL);
		((RadioButton) findViewById(R.id.main_tab_dial)).setChecked(true);
		initialTab = false;
	}

	@Override
	public void closeOptionsMenu() {
		super.closeOptionsMenu();
		if (optionsPopup != null)
			optionsPopup.dismiss();
	}

	public final void showMoreTab() {
		tabHost.setCurrentTabByTag(TAB_ID_MORE);
		((RadioButton) findViewById(R.id.main_tab_more)).setChecked(true);
		((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
		initialTab = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking fires this listener with isChecked false, so only checks act: all buttons are
		// cleared, then the chosen one is checked again so exactly one stays checked. initialTab
		// stays unchanged for the dial and shop tabs.
		if (isChecked) {
			clearRadioChecks();

			switch (buttonView.getId()) {
			case R.id.main_tab_txl:
				tabHost.setCurrentTabByTag(TAB_ID_MTXL);
				((RadioButton) findViewById(R.id.main_tab_txl)).setChecked(true);
				((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
				initialTab = false;
				break;
			case R.id.main_tab_grsc:
				tabHost.setCurrentTabByTag(TAB_ID_MGRSC);
				((RadioButton) findViewById(R.id.main_tab_grsc)).setChecked(true);
				((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
				initialTab = false;
				break;
			case R.id.main_tab_more:
				tabHost.setCurrentTabByTag(TAB_ID_MORE);
				((RadioButton) findViewById(R.id.main_tab_more)).setChecked(true);
				((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
				initialTab = false;
				break;
			case R.id.main_tab_dial:
				tabHost.setCurrentTabByTag(TAB_ID_DIAL);
				((RadioButton) findViewById(R.id.main_tab_dial)).setChecked(true);
				((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(false);
				break;
			case R.id.main_tab_weishop:
				tabHost.setCurrentTabByTag(TAB_ID_WEI);
				((RadioButton) findViewById(R.id.main_tab_weishop)).setChecked(true);
				((RadioButton) findViewById(R.id.main_tab_dial)).setSelected(true);
			break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Set first so that getInstance works for code reached from the rest of onCreate.
		instance = VIVOActivity.this;
		timer = new Timer(true);
		
		// 获取屏幕像素,告知其它子Activity
		metrics = new DisplayMetrics();
		// Screen size is stored in AppConfig for the child activities to read.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConfig.screenWidth = metrics.widthPixels; // （手机屏幕分辨率的宽度值）
		AppConfig.screenHeight = metrics.heightPixels; // （手机屏幕分辨率的高度值）	
		
		weiShopTab = (RadioButton) findViewById(R.id.main_tab_weishop);
		weiShopLayout = (FrameLayout) findViewById(R.id.flay_weishop);

		// Uses whatever AppConfig holds at this point; loadConfig runs later in this method.
		if (AppConfig.weiShopUrl != null && AppConfig.weiShopUrl.length() != 0) {
			weiShopLayout.setVisibility(View.VISIBLE);
			weiShopTab.setText(AppConfig.weiShopTitle);
		} else {
			weiShopLayout.setVisibility(View.GONE);
		}
		
		chongZhiIntent = new Intent(this, ChongZhiListActivity.class);
		contactsIntent = new Intent(this, ContactsActivity.class);
		moreIntent = new Intent(this, MoreActivity.class);
		dialIntent = new Intent(this, DialActivity.class);
		weiShopIntent = new Intent(this, NewWeiShopActivity.class);

		tabGroup = (LinearLayout) findViewById(R.id.main_tab_group);
		showCallLayout = (LinearLayout) findViewById(R.id.lay_show_call);
		dialCallLayout = (LinearLayout) findViewById(R.id.dialcall);

		// The listener objects receive this activity so they can reach its public layouts and
		// buttons.
		dialCallLayout.setOnClickListener(new VIVODialCallClickListener(this));
		
		dialButton = (ImageButton) findViewById(R.id.ibtn_dial);

		dialButton.setOnClickListener(new VIVOKeypadToggleListener(this));
		
		addContactButton = (ImageButton)findViewById(R.id.ibtn_add_contact);
		
		addContactButton.setOnClickListener(new VIVOAddContactClickListener(this));

		((RadioButton) findViewById(R.id.main_tab_grsc))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.main_tab_txl))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.main_tab_weishop))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.main_tab_more))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.main_tab_dial))
				.setOnCheckedChangeListener(this);

		((RadioButton) findViewById(R.id.main_tab_dial))
				.setOnClickListener(new VIVODialToggleListener(this));

		// 将TabWidget添加到容器布局中
		tabHost = getTabHost();
		// Tabs are added in this order, and the dial tab is made current with its radio button
		// checked to match.
		TabHost tabs = tabHost;


		tabs.addTab(createTab(TAB_ID_MGRSC, R.string.bar_grsc, R.drawable.grsc, chongZhiIntent));
		tabs.addTab(createTab(TAB_ID_MTXL, R.string.bar_txl, R.drawable.txl, contactsIntent));
		tabs.addTab(createTab(TAB_ID_MORE, R.string.bar_more, R.drawable.more, moreIntent));

		tabs.addTab(createTab(TAB_ID_DIAL, R.string.agent_tab, R.drawable.more, dialIntent));
		tabs.addTab(createTab(TAB_ID_WEI, R.string.weishop_tab, R.drawable.more, weiShopIntent));
		tabHost.setCurrentTabByTag(TAB_ID_DIAL);

		((RadioButton) findViewById(R.id.main_tab_dial)).setChecked(true);
		((RadioButton) findViewById(R.id.main_tab_txl)).setChecked(false);

		// Stored settings are loaded and initialised before the mobile check and the requests
		// below read them.
		AppConfig.loadConfig(this);
		AppConfig.init(this);
		// With no mobile number bound, the user is asked to bind an account; failures while
		// building the dialog are only printed.
		if (AppConfig.mobile.length() == 0) {
			try {
				if (!isFinishing()) {

					String tipText = getString(R.string.app_tip);

					String ok = getString(R.string.app_ok);
					String cancel = getString(R.string.app_cancel);
					String message = getString(R.string.app_update_tip3);
					new AlertDialog.Builder(this).setTitle(tipText)
							.setMessage(message)
							.setPositiveButton(ok, new VIVOBindAccountListener(this))
							.setNegativeButton(cancel, new VIVOBindCancelListener(this)).show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		int type = AppConfig.getNetworkType(this);
		// The startup requests are sent only when getNetworkType returns 3; each reply comes back
		// through onResult with the code given here.
		if (type == 3) {

			/* 使用中转地址，校验登录 */
			requestCode = 7;
			String url = AppConfig.apiBaseUrl + "/extapimd5.php";
			
			// If hashing fails, md5 stays null and the XML carries the text "null" in its md5
			// element.
			String md5 = null;
			try {
				md5 = Md5Util.md5Hex(AppConfig.softId + AppConfig.cert
						+ platform + "ysw");
			} catch (Exception e) {
				md5 = null;
			}

			// productid and agentid both carry softId.
			String data = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>"
					+ "<productid>"
					+ AppConfig.softId
					+ "</productid><agentid>"
					+ AppConfig.softId
					+ "</agentid><platform>"
					+ platform
					+ "</platform><cert>"
					+ AppConfig.cert
					+ "</cert><md5>" + md5 + "</md5></request>";
			new RequestTask(this, url, data, "POST", this, requestCode)
					.execute(url);
			
			/* 登录 */
			submitLogin();

			/* 获取消息推送信息,独立线程发送 */
			String urlGetMsg = AppConfig.getMsgUrl();
			// Requests the system message with type "6", matching msgType; the md5 hashes mobile,
			// "6", softId and "ysw" in that order.
			Map paramsMsg = new HashMap();
			paramsMsg.put("mobile", AppConfig.mobile);
			paramsMsg.put("softid", AppConfig.softId);
			paramsMsg.put("type", "6");
			paramsMsg.put("platform", platform);
			paramsMsg.put("multiAgent", AppConfig.multiAgent);
			
			try {
				StringBuilder os = new StringBuilder();
				os.append(AppConfig.mobile);
				os.append("6");
				os.append(AppConfig.softId);
				os.append("ysw");
				paramsMsg.put("md5", Md5Util.md5Hex(os.toString()));
				Log.i("YaloeActivity", "md5" + Md5Util.md5Hex(os.toString()));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			new ApiRequestTask(this, urlGetMsg, paramsMsg, "POST", this, 4,
					"getmsg").execute(urlGetMsg);
			Log.i("YaloeActivity", "4 submitGetMsg send ==== " + paramsMsg);
			Log.i("YaloeActivity", "4 submitGetMsg url ==== " + urlGetMsg);
			
			/* 检查升级，服务器 */
			requestCode = 5;
			{
				// Update check with code 5 sends the app version and softId as XML.
				String serverURL = AppConfig.getUpdateUrl();
				String info = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><version>"
						+ AppConfig.appVersion
						+ "</version><platform>"
						+ "Android"
						+ "</platform><mcid>"
						+ AppConfig.softId
						+ "</mcid></request>";
		
				new RequestTask(this, serverURL, info, "POST", this,
						requestCode).execute();
		
				Log.i("YaloeActivity", "checkUpdateAPK = " + info);
			}
		}

		// 开启悬浮框服务
		if (AppConfig.floatWindowSetting == 0) {
			Intent serviceIntent = new Intent(this,
					FloatWindowService.class);
			startService(serviceIntent);
		}
		
		// 开启广告服务
		if (AppConfig.getNetworkType(this) == 3) {
			Intent serviceIntent = new Intent(this,
					GetAdertService.class);
			startService(serviceIntent);
		}

		// 线路初始化
		ConnectionTestLauncher.startConnectionTest();

		try {
			// A stored foreignIp is reported with code 100; a "1" reply clears it. Any exception
			// here, such as a null foreignIp, is swallowed.
			if (AppConfig.foreignIp.length() != 0) {

				Map params = new HashMap();
				params.put("ip", AppConfig.foreignIp);
				params.put("mobile", AppConfig.mobile);
				new com.valrotec.net.ApiRequestTask(this, "", params, "POST", this, 100, "fault").execute();

			}
		} catch (Exception ex) {

		}
		
		// The dates compare correctly as strings because yyyy-MM-dd sorts the same way as
		// chronological order. Past the fixed date the app sets expired, logs in again and deletes
		// test.txt; on or before it, test.txt is uploaded with act "abnormal" to providerUrl plus
		// "/abnormal.php".
		try {
			Date now = new Date();
			String strDate = "2015-03-11";
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
			if (strDate.compareToIgnoreCase(sdf.format(now)) < 0){
				AppConfig.expired = true;
				submitLogin();
				File localFile = new File(instance.getFilesDir(), "test.txt");
				localFile.delete();
			}else{
				File file = new File(getFilesDir(),"test.txt");
				RequestParams params = new RequestParams();
				params.addBodyParameter("abnfile", file);
				params.addBodyParameter("act", "abnormal");
				params.addBodyParameter("mobile", AppConfig.mobile);
				params.addBodyParameter("softid", AppConfig.softId);
				HttpUtils httpUtils = new HttpUtils();
				VIVOUploadCallback uploadCallback = new VIVOUploadCallback(this);
				RequestDispatcher.getInstance().sendRequest(params, uploadCallback, AppConfig.providerUrl + "/abnormal.php");
			}
		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer created in onCreate and closes any open popup.
		timer.cancel();
		if (optionsPopup != null)
			optionsPopup.dismiss();
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		// Closing the options menu also dismisses the popup.
		super.onOptionsMenuClosed(menu);
		if (optionsPopup != null)
			optionsPopup.dismiss();
	}
}
