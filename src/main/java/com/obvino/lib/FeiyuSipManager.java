package com.obvino.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.linphone.LinphoneSimpleListener;
import org.linphone.LinphoneSimpleListener.LinphoneOnCallStateChangedListener;
import org.linphone.LinphoneSimpleListener.LinphoneOnRegistrationStateChangedListener;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;

/**
 * 飞语SIP管理：持有SIP内核，把注册与通话状态转给监听者。由FeiyuService创建与销毁。
 */
public class FeiyuSipManager implements LinphoneCore.LinphoneCoreListener {
	private static FeiyuSipManager instance;
	private static final List<LinphoneSimpleListener> listeners = new CopyOnWriteArrayList<LinphoneSimpleListener>();
	private final LinphoneCore lc = new LinphoneCore(this);

	static synchronized void createAndStart() {
		if (instance == null) {
			instance = new FeiyuSipManager();
		}
	}

	static synchronized void destroy() {
		instance = null;
	}

	public static synchronized FeiyuSipManager getInstance() {
		return instance;
	}

	public static synchronized LinphoneCore getLc() {
		return instance == null ? null : instance.lc;
	}

	public static synchronized void addListener(LinphoneSimpleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void newOutgoingCall(String to, String displayName) {
		lc.invite(to, displayName);
	}

	public boolean acceptCallWithParams(LinphoneCall call, LinphoneCallParams params) {
		return lc.acceptCallWithParams(call, params);
	}

	public void routeAudioToSpeaker() {
		lc.enableSpeaker(true);
	}

	public void routeAudioToReceiver() {
		lc.enableSpeaker(false);
	}

	@Override
	public void registrationState(LinphoneCore lc, LinphoneCore.RegistrationState state) {
		for (LinphoneSimpleListener listener : listeners) {
			if (listener instanceof LinphoneOnRegistrationStateChangedListener) {
				((LinphoneOnRegistrationStateChangedListener) listener).onRegistrationStateChanged(state);
			}
		}
	}

	@Override
	public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
		for (LinphoneSimpleListener listener : listeners) {
			if (listener instanceof LinphoneOnCallStateChangedListener) {
				((LinphoneOnCallStateChangedListener) listener).onCallStateChanged(call, state, message);
			}
		}
	}
}
