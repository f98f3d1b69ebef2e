package com.valrotec;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** CallWaitActivity's call-state listener: the callback ringing stops the wait; the call's end closes the screen. */
final class PhoneStateHandler extends PhoneStateListener {
	final CallWaitActivity activity;
	private boolean callSeen = false;

	PhoneStateHandler(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		if (this.activity.handler == null) {
			return;
		}
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
			this.callSeen = true;
			this.activity.handler.sendEmptyMessage(5);
			this.activity.handler.sendEmptyMessage(6);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			this.callSeen = true;
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			if (this.callSeen) {
				this.activity.clearCallConnected();
				this.activity.handler.sendEmptyMessage(4);
			}
			break;
		}
	}
}
