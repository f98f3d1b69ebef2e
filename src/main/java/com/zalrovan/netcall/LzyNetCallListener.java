/*
 * Callback contracts for LzyNetCall events: a shared onError, plus registration-state and
 * call-state callbacks, each set through its own static setter.
 */
package com.zalrovan.netcall;

public interface LzyNetCallListener {
	void onError(LzyNetCall.LzyNetCallErrorCode code);

	public interface LzyNetCallRegistrationListener extends LzyNetCallListener {
		void onRegistrationStateChanged(LzyNetCall.LzyNetCallRegistrationState state);
	}

	public interface LzyNetCallStateChangedListener extends LzyNetCallListener {
		void onCallStateChanged(LzyNetCall.LzyNetCallState state, String number);
	}
}
