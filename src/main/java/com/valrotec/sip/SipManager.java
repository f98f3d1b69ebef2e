package com.valrotec.sip;

import android.content.Context;

import com.valrotec.AppConfig;
import com.valrotec.CallWaitActivity;
import com.zalrovan.netcall.LzyNetCall;

/**
 * Places a call the way the settings say: over VoIP (LzyNetCall) when registered and the dial mode is on,
 * otherwise as a provider callback through the wait screen.
 */
public class SipManager {
	private static SipManager instance;

	public static synchronized SipManager getInstance() {
		if (instance == null) {
			instance = new SipManager();
		}
		return instance;
	}

	public void makeCall(Context context, String name, String number) {
		if (SipConfig.registered && AppConfig.dialMode == 0) {
			LzyNetCall.instance().startCall(AppConfig.normalizeNumber(number));
		} else {
			CallWaitActivity.launch(context, number, name);
		}
	}

	/** Before another account binds: SIP is left, and the saved SIP account is forgotten. */
	public static void reset() {
		SipConfig.release();
		AppConfig.sipPhone = null;
		AppConfig.sipPassword = null;
		AppConfig.sipIp = null;
		AppConfig.sipPort = null;
	}
}
