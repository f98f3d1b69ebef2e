/*
 * Runs the screen shown while a callback call is placed. It takes the number and name from the
 * launch intent, normalises the number and posts a signed call.php request. A reply whose first
 * field is "1" starts a media service and a one-second timer. The autoanswer setting decides
 * whether the layout is the activity content or a full-screen overlay added through WindowManager,
 * so view lookups and teardown branch on it. Advert bitmaps from a local database become pager
 * pages and dots. When finishing, the activity stops its timers, unregisters the phone listener,
 * logs the call and stops its services.
 */
package com.valrotec;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog.Calls;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.autoanswer.AutoAnswerIntentService;
import com.valrotec.net.ApiRequestTask;
import com.valrotec.net.CloudPostTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.service.MediaPlayService;
import com.valrotec.storage.AdvertDbHelper;
import com.valrotec.utils.BannerDots;
import com.valrotec.utils.Md5Util;
import com.valrotec.utils.SettingsStore;
import com.mimi6267.R;

import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

public class CallWaitActivity extends Activity implements ResultCallback {

	String				logTag			= "CallWaitActivity";
	private TextView	nameView;
	private TextView	numberView;
	Button				mtButton;
	Button				voiceButton;
	private Button		endButton;
	private boolean		firstRun		= true;
	private boolean		ready			= true;
	private TextView	statusTip;
	SettingsStore		settings;
	AudioManager		audioManager;
	TelephonyManager	telephonyManager;
	/**
	 * Set true in onCreate once a dialled number is present; clearCallConnected resets it.
	 */
	boolean				callConnected	= false;
	int					retryCount;
	Handler				handler;
	MediaPlayer			ringPlayer;

	/**
	 * Together with minutes and seconds, gives the call duration written to the call log when the
	 * activity finishes.
	 */
	int					hours			= 0;
	int					minutes			= 0;
	int					seconds			= 0;
	TextView			timerView;
	private TimerTask	timerTask;
	int			tickCount		= 0;
	/**
	 * Created eagerly; onResult recreates it only if onDestroy has already nulled it.
	 */
	private Timer		timer			= new Timer();
	private PhoneStateHandler phoneStateHandler = new PhoneStateHandler(this);

	View topView;
	BannerDots circleIndicator;
	// viewpage 组件
	ViewPager adPager;

	// 小点图片
	ViewGroup	circleContainer	= null;
	ImageView[]	dotImages		= null;

	ArrayList adViews = null;
	/**
	 * Filled by loadAdverts; each bitmap becomes one pager page and one indicator dot in
	 * buildAdPages.
	 */
	ArrayList	adBitmaps		= new ArrayList();
	int			pageIndex		= 0;
	int pageCount = 0;

	/**
	 * The number actually sent to the server, kept so the empty-reply retry in onResult sends the
	 * same value.
	 */
	private String calledNumber = "";
	/**
	 * Reset to 0 after the first request; onResult increments it, so an empty reply is retried
	 * once and a second empty reply only shows a toast.
	 */
	private int submitCount = 0;

	/**
	 * Built with the activity and started in onCreate only after the call request is queued.
	 */
	Thread ringThread = new Thread(new CallWaitRingRunnable(CallWaitActivity.this));

	/**
	 * onCreate reads the "callnum" and "callname" extras without a null check, so the activity
	 * should be started through this method.
	 */
	public static void launch(Context context,
			String callNum, String callName) {
		Intent intent = new Intent(context, CallWaitActivity.class);
		// 意图传递拨号号码
		intent.putExtra("callnum", callNum);
		intent.putExtra("callname", callName);
		String logLine = "CallName :" + callName + "| CallNum :" + callNum;
		context.startActivity(intent);
	}

	// 发送消息 10 并通过 ITelephony 挂断正在进行的通话
	void endCall() {
		handler.sendEmptyMessage(10);
		// The hang-up runs only while the phone is off-hook; any exception is printed and
		// swallowed, so callers cannot tell whether the call ended.
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		try {
			android.telecom.TelecomManager telephony = (android.telecom.TelecomManager) getSystemService(TELECOM_SERVICE);
			if (manager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
				telephony.endCall();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void clearCallConnected() {
		callConnected = false;
	}

	// 根据广告图片生成页面和小点
	void buildAdPages() {
		// Pages and dots are rebuilt from scratch, and the dot container is emptied first, so a
		// repeat call does not duplicate dots; dotImages[i] always matches adBitmaps[i].
		adViews = new ArrayList();
		circleIndicator = new BannerDots(this);
		adPager.setCurrentItem(adBitmaps.size());
		circleIndicator.setDotCount(adBitmaps.size());
		dotImages = new ImageView[adBitmaps.size()];
		circleContainer.removeAllViews();
		for (int i = 0; i < adBitmaps.size(); i++) {
			adViews.add(circleIndicator.createBitmapPage((Bitmap) adBitmaps.get(i)));
			dotImages[i] = circleIndicator.createDot(i);
			circleContainer.addView(circleIndicator.createViewPage(dotImages[i]));
		}
		adPager.setAdapter(new AdPageAdapter(this));
	}

	// 从本地数据库读取广告图片
	void loadAdverts() {
		// Reads advert rows of type 1; rows with a null bitmap blob are skipped, and message 7 is
		// sent whenever any row exists, even if no blob decoded.
		AdvertDbHelper db = new AdvertDbHelper(this, "advert_db");
		Cursor cursor = db.queryAdvertsByType(1);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				byte[] blob = cursor.getBlob(cursor.getColumnIndex("bitmap"));
				if (blob != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
					adBitmaps.add(bitmap);
				}
			} while (cursor.moveToNext());
			handler.sendEmptyMessage(7);
		}
		cursor.close();
		db.close();
		Log.i(logTag, "count size = " + cursor.getCount());
	}

	@Override
	public final void onResult(String strResult, int method) {
		if (strResult != null && !strResult.equals("")) {
			Log.i(logTag, "return paramString = " + strResult);
			String split = "|";
			String[] result = AppConfig.split(strResult, split);
			if (result.length >= 2) {
				if (result[0].equals("1")) {
					statusTip.setText(R.string.cw_call_success);
					AppConfig.callActive = true;
					startService(new Intent(this, MediaPlayService.class));
					// The first tick is scheduled one second after success and repeats every
					// second.
					if (this.timer == null) {
						this.timer = new Timer();
					}
					if (this.timerTask == null) {
						this.timerTask = new TimerTick(this);
					}
					if ((this.timer != null) && (this.timerTask != null)) {
						this.timer.schedule(this.timerTask, 1000L, 1000L);
					}
				} else{
					Toast.makeText(this, result[1], 3000).show();
					if (settings.getBoolean("autoanswer")) {
						// In overlay mode the view belongs to the window manager, not the
						// activity, so finish alone would leave it on screen.
						clearTopWindow(topView);
					}
					finish();
				}
			} else {
				Toast.makeText(this, strResult, 3000).show();
				if (settings.getBoolean("autoanswer")) {
					clearTopWindow(topView);
				}
				finish();
			}

		}else {
			if (submitCount == 0) {
				String called = calledNumber;
				submitCount++;
				List localArrayList = new ArrayList();
				// The retry sends fewer fields than onCreate (no softid, platform, multiAgent or
				// apiurl) but signs the same mobile, softId, called and suffix string; without MD5
				// support the md5 field is omitted.
				localArrayList.add(new BasicNameValuePair("mobile", AppConfig.mobile));
				localArrayList.add(new BasicNameValuePair("account", AppConfig.account));
				localArrayList.add(new BasicNameValuePair("called", called));
				try {
					localArrayList.add(new BasicNameValuePair("md5",
							Md5Util.md5Hex(
									new StringBuilder()
											.append(AppConfig.mobile)
											.append(AppConfig.softId)
											.append(called)
											.append("ysw")
											.toString())));
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				new CloudPostTask(this, this, "call.php", localArrayList, 0).execute("call.php");
				String str = "QcloudSubmit = " + localArrayList + "URL :call.php";
			}else {
				Toast.makeText(this, R.string.call_msg_6, Toast.LENGTH_SHORT).show();
			}
		}
	}

    public void clearTopWindow(View v) {
    	// isShown is true only for an attached view, so removeView is never called on a view the
    	// window manager does not hold.
    	if (v != null && v.isShown()) {
			WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(v);
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new SettingsStore(CallWaitActivity.this);

		// Overlay mode inflates the layout detached and adds it as a system window instead of
		// setting it as content.
		if (!settings.getBoolean("autoanswer")) {
			setContentView(R.layout.callwait);
		} else {
			topView = LayoutInflater.from(this).inflate(R.layout.callwait, null);
			showTopWindow(topView);
		}


		// 1.获取拨打的电话号
		String msgNumber = getIntent().getExtras().getString("callnum");
		String msgName = getIntent().getExtras().getString("callname");
		AppConfig.dialNumber = msgNumber;
		AppConfig.callerName = msgName;

		// 2.获取AudioManager实例
		audioManager = (AudioManager) this
				.getSystemService(AUDIO_SERVICE);


		// 3.获取布局管理器
		if (settings.getBoolean("autoanswer")) {
			// 3.1 通话状态提示
			statusTip = (TextView) topView.findViewById(R.id.cw_status_tip);

			//viewpage
			adPager = (ViewPager) topView.findViewById(R.id.vp_call_ad);
			// Same lookups as the else branch, but made in the overlay view, because in overlay
			// mode the activity has no content view to search.
			adPager.setOnPageChangeListener(new AdPageChangeListener(this));

			// 3.2 被叫人
			nameView = (TextView) topView.findViewById(R.id.cw_tv_name);
			nameView.setText(AppConfig.callerName);

			// 3.3 被叫电话号码
			numberView = (TextView) topView.findViewById(R.id.cw_tv_number);
			numberView.setText(AppConfig.dialNumber);

			// 3.4 显示当前已通时长
			timerView = (TextView) topView.findViewById(R.id.cw_callTimer);

			// The elapsed-time text stays blank until the timer starts after a successful reply.
			timerView.setText("");

			// 3.5 初始化按钮控件
			mtButton = (Button) topView.findViewById(R.id.cw_btn_mt);
			voiceButton = (Button) topView.findViewById(R.id.cw_btn_voice);
			endButton = (Button) topView.findViewById(R.id.cw_btn_end);

			//小点
			circleContainer = (ViewGroup) topView
					.findViewById(R.id.layout_circle_images);
		} else {
			// 3.1 通话状态提示
			statusTip = (TextView) findViewById(R.id.cw_status_tip);

			//viewpage
			adPager = (ViewPager) findViewById(R.id.vp_call_ad);
			adPager.setOnPageChangeListener(new AdPageChangeListener(this));

			// 3.2 被叫人
			nameView = (TextView) findViewById(R.id.cw_tv_name);
			nameView.setText(AppConfig.callerName);

			// 3.3 被叫电话号码
			numberView = (TextView) findViewById(R.id.cw_tv_number);
			numberView.setText(AppConfig.dialNumber);

			// 3.4 显示当前已通时长
			timerView = (TextView) findViewById(R.id.cw_callTimer);

			timerView.setText("");

			// 3.5 初始化按钮控件
			mtButton = (Button) findViewById(R.id.cw_btn_mt);
			voiceButton = (Button) findViewById(R.id.cw_btn_voice);
			endButton = (Button) findViewById(R.id.cw_btn_end);

			//小点
			circleContainer = (ViewGroup) findViewById(R.id.layout_circle_images);
		}


		// 为这3个按钮控件添加监听器，实现统一处理事件。
		mtButton.setOnClickListener(new ButtonClickHandler(this));
		voiceButton.setOnClickListener(new ButtonClickHandler(this));
		endButton.setOnClickListener(new ButtonClickHandler(this));

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Unregistered in onDestroy, and only when the activity is finishing.
		telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_CALL_STATE);

		// Must exist before the advert thread starts at the end of onCreate, since loadAdverts
		// posts message 7 to it.
		handler = new CallWaitHandler(this);

		// A call is placed only when getNetworkType returns 3; otherwise a toast is shown and the
		// activity stays open.
		if (AppConfig.getNetworkType(this) == 3) {
			if (AppConfig.dialNumber.length() > 0) {
				// 判断是否绑定：
				// 排查号码是否绑定
				if (AppConfig.mobile.length() == 0) {
					// Config is reloaded once when no mobile is bound; if it is still empty, only
					// the binding toast appears and no request is sent.
					AppConfig.loadConfig(this);
				}

				if (AppConfig.mobile.length() == 0) {
					Toast.makeText(this, R.string.app_tip_bangding,
							3000).show();
				} else {
					AppConfig.dialNumber = AppConfig
							.normalizeNumber(AppConfig.dialNumber);

					// A 7- or 8-digit local number gets the area code in front, e.g. "1234567"
					// with area code "010" becomes "0101234567", and the shown number is updated.
					if ((AppConfig.dialNumber.length() == 7 || AppConfig.dialNumber
							.length() == 8) && AppConfig.areaCode.length() != 0) {
						AppConfig.dialNumber = AppConfig.areaCode
								+ AppConfig.dialNumber;
						numberView.setText(AppConfig.dialNumber);
					}
					String called = "";
					if (AppConfig.prefixMode == 0) {
						// int plus String concatenates, so 9 + "0101234567" gives "90101234567".
						calledNumber = 9 + AppConfig.dialNumber;
					} else {
						calledNumber = AppConfig.dialNumber;
					}
					called = calledNumber;
					// In prefix mode 0 the value always holds at least "9", so this can be empty
					// only in other modes with an empty normalised number.
					if (called.length() > 0) {
						String url = AppConfig.baseUrl + "/call.php";
						String str = "oldSubmitCall  url = " + url;


						Map params = new HashMap();
						params.put("mobile", AppConfig.mobile);
						params.put("called", called);
						params.put("account", AppConfig.account);
						params.put("softid", AppConfig.softId);
						params.put("platform", "android");
						params.put("multiAgent", AppConfig.multiAgent);
						params.put("apiurl", AppConfig.apiUrl);

						try {
							// Signature is the hex MD5 of mobile, softId, called and a fixed
							// suffix concatenated in that order; the request goes without it if
							// MD5 is unavailable.
							params.put("md5",
									Md5Util.md5Hex(
											new StringBuilder()
													.append(AppConfig.mobile)
													.append(AppConfig.softId)
													.append(called).append("ysw")
													.toString()));
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}
						// 注意 此处设置Msgtype=0
						new ApiRequestTask(this, url, params, "POST", this, 0, "call").execute(url);
						Log.i(this.logTag, "callUrl" + url+"\n"+" requestParam :"+ params );

						ringThread.start();

						callConnected = true;
						submitCount = 0;
					}else {
						clearTopWindow(topView);
					}


				}

				// Set whenever a dialled number was present, whether or not a request was sent.
				callConnected = true;

			} else {
				// With no dialled number the overlay is removed and the activity closes at once.
				if (settings.getBoolean("autoanswer")) {
					clearTopWindow(topView);
				}
				finish();
			}
		} else {
			Toast.makeText(this, R.string.no_network, 3000).show();
		}

		new Thread(new CallWaitAdLoadRunnable(CallWaitActivity.this)).start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Teardown runs only on a real finish, not when the activity is destroyed for a
		// configuration change.
		if (isFinishing()) {
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}
			if (this.timerTask != null) {
				this.timerTask.cancel();
				this.timerTask = null;
			}
			// 解绑电话状态获取
			telephonyManager.listen(phoneStateHandler,
					PhoneStateListener.LISTEN_NONE);

			DialActivity.getInstance().requestBalance();


			// 此处为呼叫记录的插入
			if (AppConfig.dialNumber.length() > 0) {
				ContentValues cv = new ContentValues();
				cv.put(Calls.NUMBER, AppConfig.dialNumber);
				cv.put(Calls.DATE, System.currentTimeMillis());
				cv.put(Calls.TYPE, Calls.OUTGOING_TYPE);
				// Duration in seconds, e.g. 0 h 2 min 5 s gives 125.
				cv.put(Calls.DURATION, hours * 60 * 60 + minutes * 60
						+ seconds);
				cv.put(Calls.NEW, 1);
				cv.put(Calls.CACHED_NUMBER_TYPE, 0);
				cv.put(Calls.CACHED_NUMBER_LABEL, "");
				cv.put(Calls.CACHED_NAME, AppConfig.callerName);
				getContentResolver().insert(Calls.CONTENT_URI, cv);
			}

			AppConfig.callActive = false;
			AppConfig.callWaiting = false;
			//恢复系统音量模式
			audioManager.setSpeakerphoneOn(false);
			if (handler != null) {
				// Message 10 is queued before the field is cleared; the queued message keeps its
				// own reference to the handler and is still delivered.
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);
			}
			if (this.handler != null) {
				this.handler = null;
			}

			stopService(new Intent(CallWaitActivity.this, AutoAnswerIntentService.class));
			stopService(new Intent(CallWaitActivity.this, MediaPlayService.class));

			if (settings.getBoolean("autoanswer")) {
				clearTopWindow(topView);
			}
		}
	}

	/**
	 * Full-screen phone-priority overlay with no flags, so it takes focus and all touches until
	 * clearTopWindow removes it.
	 */
	public void showTopWindow(View v) {
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.x = 0;
		layoutParams.y = 0;

		wm.addView(v, layoutParams);
	}

	/**
	 * Not focusable and not touch-modal, so touches outside this top-aligned, content-height
	 * window reach the windows behind it.
	 */
	public void showTopWindow2(View v) {
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.LEFT | Gravity. TOP;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.x = 0;
		layoutParams.y = 0;

		wm.addView(v, layoutParams);
	}

}
