package com.valrotec.sip;

import com.valrotec.AppConfig;
import com.zalrovan.netcall.LzyNetCall;

/** The netcall registration's state and its default account source: the provider's SIP-account address and agent id. */
public class SipConfig {
	public static boolean registered = false;
	public static String defaultAccount = "";
	public static String defaultPassword = AppConfig.softId;

	/** Leaves SIP: the netcall service stops and the next resume registers again. */
	public static void release() {
		registered = false;
		LzyNetCall.instance().stopNetCallService();
	}
}
