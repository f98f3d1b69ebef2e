/*
 * Wraps the FeiyuCall SIP engine in a single shared instance that registers an account and then
 * controls calls. There are two ways to start. The first takes a ready account model and registers
 * at once. The second posts the phone number, agent id and an MD5 signature to a URL, turns the
 * JSON reply into the account model, and then registers. The instance adds itself as the engine's
 * listener and translates each engine callback into this class's own enums. It forwards those to
 * two static listeners, which should be set before init so that errors raised during init reach
 * them. Call-control methods hand straight off to FeiyuCall.instance().
 */
package com.zalrovan.netcall;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.obvino.lib.FeiyuCall;
import com.obvino.lib.FeiyuCall.FeiyuCallState;
import com.obvino.lib.FeiyuCall.FeiyuErrorCode;
import com.obvino.lib.FeiyuCall.FeiyuRegistrationState;
import com.obvino.lib.FeiyuListener.FeiyuCallStatusListener;
import com.obvino.lib.FeiyuListener.FeiyuRegistrationStatusListener;
import com.valrotec.net.JsonParams;
import com.valrotec.net.RequestDispatcher;
import com.zalrovan.netcall.LzyNetCallListener.LzyNetCallRegistrationListener;
import com.zalrovan.netcall.LzyNetCallListener.LzyNetCallStateChangedListener;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * Implements both engine listener interfaces so that initFeiyuCall can pass this object to
 * FeiyuCall.addListener and receive registration, call and error events.
 */
public class LzyNetCall implements FeiyuCallStatusListener, FeiyuRegistrationStatusListener {
	/**
	 * Account that registerSip reads; init(context, model) sets it, or the account-server reply
	 * builds it, and it stays null until one of those happens.
	 */
	NetCallAccountModel mModel;
	private static LzyNetCall _instance = null;
	/**
	 * Set only by the four-argument init and read by getParams and getSipAccount for the account
	 * request.
	 */
	private String mStrUrl, mStrAgentId, mStrPhoneNum;
	private Context mContext;
	/**
	 * Static, so a single registration listener and a single call listener exist process-wide, and
	 * each setter replaces the previous one.
	 */
	static LzyNetCallRegistrationListener mRegistrationListener;
	static LzyNetCallStateChangedListener mCallListener;

	/**
	 * The first six codes match the engine's error codes by name; the last two are raised here, by
	 * the account request and by the network check.
	 */
	public enum LzyNetCallErrorCode {
		NET_CALL_ERROR_CODE_SERVICE_ERROR,
		NET_CALL_ERROR_CODE_SIP_MANAGER_ERROR,
		NET_CALL_ERROR_CODE_SIP_CORE_ERROR,
		NET_CALL_ERROR_CODE_LICENCE_INVALID,
		NET_CALL_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR,
		NET_CALL_ERROR_CODE_SIP_DOMAIN_NOT_FOUND,
		NET_CALL_ERROR_CODE_GET_SIP_ACCOUNT_FAILED,
		NET_CALL_ERROR_CODE_NETWORK_NOT_AVAILABLE;

		int value = 0;
	}

	public enum LzyNetCallRegistrationState {
		NET_CALL_REGISTRATION_STATE_PROGRESS,
		NET_CALL_REGISTRATION_STATE_OK,
		NET_CALL_REGISTRATION_STATE_FAILED;

		int value = 0;
	}

	public enum LzyNetCallState {
		NET_CALL_CALL_STATE_INCOMING, NET_CALL_CALL_STATE_OUTGOING, NET_CALL_CALL_STATE_RUNNING,
		NET_CALL_CALL_STATE_END, NET_CALL_CALL_STATE_ERROR, NET_CALL_CALL_STATE_OTHER;

		int value = 0;
	}

	/**
	 * Reports NETWORK_NOT_AVAILABLE to the registration listener (if set) and then to the call
	 * listener; any exception thrown while notifying is swallowed, so the method still returns
	 * false.
	 */
	private boolean checkNetWork() {
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			return true;
		} else {
			try {
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_NETWORK_NOT_AVAILABLE);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_NETWORK_NOT_AVAILABLE);
			} catch (Exception e) {
			}
			return false;
		}
	}

	/**
	 * Builds a JSON body {phone, agentid, md5}; for phone "100" and agent id "7", md5 is the
	 * lowercase hex digest of "1007" followed by the fixed salt string.
	 */
	private RequestParams getParams() {
		JsonParams json = new JsonParams();
		json.addParam("phone", mStrPhoneNum);
		json.addParam("agentid", mStrAgentId);
		String mMd5Str = null;
		mMd5Str = MD5.getMD5(mStrPhoneNum + mStrAgentId + "YOUR_AGENT_MD5_SALT");
		json.addParam("md5", mMd5Str);
		RequestParams params = new RequestParams();
		try {
			// If the entity cannot be built, the exception is only printed and the params are
			// returned with no body.
			params.setBodyEntity(new StringEntity(json.toJsonString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Private, so instance() is the only way to get an object.
	 */
	private LzyNetCall() {

	}

	/**
	 * Checks the network and sends the account request; the result arrives asynchronously in the
	 * callback below, not in this method.
	 */
	private void getSipAccount() {
		if (!checkNetWork()) {
			return;
		}
		RequestCallBack mCallBack = new RequestCallBack() {

			@Override
			public void onFailure(HttpException error, String msg) {
				try {
					if (mRegistrationListener != null)
						mRegistrationListener
								.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_GET_SIP_ACCOUNT_FAILED);
					mCallListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_GET_SIP_ACCOUNT_FAILED);
				} catch (Exception e) {

				}
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				// A reply that cannot be parsed gives null, which falls through to the onFailure
				// path further down.
				NetCallRegisterModel mNetCallRegisterModel = JsonUtil
						.json2Object((String) responseInfo.result,
								NetCallRegisterModel.class);
				if (mNetCallRegisterModel != null) {
					// A server code of "-1" is reported as GET_SIP_ACCOUNT_FAILED; any other code
					// is treated as success.
					if (mNetCallRegisterModel.getCode().equals("-1")) {
						try {
							if (mRegistrationListener != null)
								mRegistrationListener
										.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_GET_SIP_ACCOUNT_FAILED);
							mCallListener
									.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_GET_SIP_ACCOUNT_FAILED);

						} catch (Exception e) {

						}
					} else {
						// Replaces any earlier account with the four fields copied from the reply,
						// then registers with them.
						mModel = new NetCallAccountModel();
						mModel.setSipphone(mNetCallRegisterModel.getSipphone());
						mModel.setSippwd(mNetCallRegisterModel.getSippwd());
						mModel.setIp(mNetCallRegisterModel.getIp());
						mModel.setPort(mNetCallRegisterModel.getPort());
						registerSip();
					}

				} else {
					// Reuses onFailure with a null error, so both listeners get the same code as
					// for an HTTP failure.
					onFailure(null, (String) responseInfo.result);
				}
			}

		};
		RequestDispatcher.sendRequest(getParams(), mCallBack, mStrUrl);
	}

	/**
	 * Runs on each registration, before setSipInfo, so the engine has a context and this object is
	 * registered for its callbacks.
	 */
	private void initFeiyuCall() {
		FeiyuCall.instance().init(mContext);
		FeiyuCall.addListener(this);
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one object.
	 */
	public final static synchronized LzyNetCall instance() {
		if (_instance == null) {
			_instance = new LzyNetCall();
		}
		return _instance;
	}

	final void registerSip() {
		if (!checkNetWork()) {
			return;
		}
		initFeiyuCall();
		FeiyuCall.instance().setSipInfo(mModel.getSipphone(),
				mModel.getSippwd(), mModel.getIp() + ":" + mModel.getPort());
		FeiyuCall.instance().startService();
	}

	public static void setNetCallStateListener(LzyNetCallStateChangedListener l) {
		mCallListener = l;
	}

	public static void setRegistrationStateListener(
			LzyNetCallRegistrationListener l) {
		mRegistrationListener = l;
	}

	public void answerCall() {
		FeiyuCall.instance().answerCall();
	}

	public void endCall() {
		FeiyuCall.instance().endCall();
	}

	public boolean getMuted() {
		return FeiyuCall.instance().isMuted();
	}

	/**
	 * Returns whatever account is current, or null before init or before the server reply has
	 * arrived.
	 */
	public NetCallAccountModel getNetCallAccount() {
		return mModel;
	}

	public boolean getSpeacker() {
		return FeiyuCall.instance().isSpeakerEnabled();
	}

	/**
	 * 
	 * @param context
	 *            安卓应用程序上下文
	 * @param model
	 *            网络电话账号数据模型
	 */
	public void init(Context context, NetCallAccountModel model)
			throws ParametersEmptyException {
		// Rejects a null context or model, stores both, and registers at once; registerSip reads
		// the stored model reference.
		if (context == null || model == null) {
			throw new ParametersEmptyException("parameters can not be empty");
		}
		mContext = context;
		mModel = model;
		registerSip();
	}

	/**
	 * 第二种方式初始化网络电话，通过传入的url接口获取网络电话账号，开发者可以调用setSpeacker(false)
	 * setMuted(false)set一下关闭扬声器以及静音
	 * 
	 * @param context
	 *            安卓应用程序上下文
	 * @param url
	 *            获取网络电话账号的接口地址
	 * @param agendid
	 *            代理id
	 * @param phone
	 *            手机号码
	 */
	public void init(Context context, String url, String agendid, String phone) throws ParametersEmptyException{
		// TextUtils.isEmpty rejects both null and "". The method returns before the account
		// arrives, so success or failure is only seen through the listeners.
		if (context == null || TextUtils.isEmpty(url)
				|| TextUtils.isEmpty(agendid) || TextUtils.isEmpty(phone)) {
			throw new ParametersEmptyException("parameters can not be empty");
		}
		mContext = context;
		mStrUrl = url;
		mStrAgentId = agendid;
		mStrPhoneNum = phone;
		getSipAccount();
	}

	/**
	 * Maps each engine call state to the same-named state for the call listener; any exception
	 * raised while notifying is swallowed.
	 */
	@Override
	public void onCallStateChanged(FeiyuCallState state, String number) {
		try {
			switch (state) {
			case FEIYU_CALL_STATE_INCOMING:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_INCOMING, number);
				break;
			case FEIYU_CALL_STATE_OUTGOING:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_OUTGOING, number);
				break;
			case FEIYU_CALL_STATE_RUNNING:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_RUNNING, number);
				break;
			case FEIYU_CALL_STATE_END:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_END, number);
				break;
			case FEIYU_CALL_STATE_ERROR:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_ERROR, number);
				break;
			case FEIYU_CALL_STATE_OTHER:
				mCallListener.onCallStateChanged(
						LzyNetCallState.NET_CALL_CALL_STATE_OTHER, number);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Forwards each listed engine error to both listeners under the same-named code; codes not
	 * listed are ignored, and exceptions are printed.
	 */
	@Override
	public void onError(FeiyuErrorCode code) {
		try {
			switch (code) {
			case FEIYU_ERROR_CODE_SERVICE_ERROR:
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SERVICE_ERROR);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SERVICE_ERROR);
				break;
			case FEIYU_ERROR_CODE_SIP_MANAGER_ERROR:
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_MANAGER_ERROR);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_MANAGER_ERROR);
				break;
			case FEIYU_ERROR_CODE_SIP_CORE_ERROR:
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_CORE_ERROR);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_CORE_ERROR);
				break;
			case FEIYU_ERROR_CODE_LICENCE_INVALID:
				mRegistrationListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_LICENCE_INVALID);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_LICENCE_INVALID);
				break;
			case FEIYU_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR:
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR);
				break;
			case FEIYU_ERROR_CODE_SIP_DOMAIN_NOT_FOUND:
				if (mRegistrationListener != null)
					mRegistrationListener
							.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_DOMAIN_NOT_FOUND);
				mCallListener
						.onError(LzyNetCallErrorCode.NET_CALL_ERROR_CODE_SIP_DOMAIN_NOT_FOUND);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Registration states go only to the registration listener; the call listener is not told
	 * about them.
	 */
	@Override
	public void onRegistrationStateChanged(FeiyuRegistrationState state) {
		try {
			switch (state) {
			case FEIYU_REGISTRATION_STATE_PROGRESS:
				mRegistrationListener
						.onRegistrationStateChanged(LzyNetCallRegistrationState.NET_CALL_REGISTRATION_STATE_PROGRESS);
				break;
			case FEIYU_REGISTRATION_STATE_OK:
				mRegistrationListener
						.onRegistrationStateChanged(LzyNetCallRegistrationState.NET_CALL_REGISTRATION_STATE_OK);
				LogUtils.d("register suc!");
				break;
			case FEIYU_REGISTRATION_STATE_FAILED:
				mRegistrationListener
						.onRegistrationStateChanged(LzyNetCallRegistrationState.NET_CALL_REGISTRATION_STATE_FAILED);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	public void refuseCall() {
		FeiyuCall.instance().refuseCall();
	}

	public void setMuted(boolean stat) {
		FeiyuCall.instance().setMuteEnabled(stat);
	}

	public void setSpeacker(boolean stat) {
		FeiyuCall.instance().setSpeakerEnabled(stat);
	}

	public void startCall(String number) {
		FeiyuCall.instance().call(number);
	}

	/**
	 * 使用该方法，将会注销网络电话账号，长时间不进行网络通话，请调用该通话退出当前网络电话
	 */
	public void stopNetCallService() {
		// Only stops the engine service; the stored account and the listeners remain, so a later
		// init can register again.
		FeiyuCall.instance().stopService();
	}

}
