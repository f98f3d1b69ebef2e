/*
 * Wraps the Linphone SIP stack behind one process-wide object that places, answers and ends calls
 * and controls DTMF, speaker and mute. A caller runs init first, which stores the context, creates
 * a main-thread Handler and registers with FeiyuSipManager. Next it sets credentials, then calls
 * startService, which starts FeiyuService and, once that reports ready, writes the credentials
 * into LinphonePreferences as the default account. Call-control methods first pass sanityCheck,
 * which reports an error when the SIP manager or core is absent. Stack events and errors are
 * mapped to the nested enums and posted to the static listener list on the main thread.
 */
package com.obvino.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.linphone.LinphonePreferences;
import org.linphone.LinphoneSimpleListener;
import org.linphone.LinphoneUtils;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;
import org.linphone.mediastream.Log;

/**
 * 飞语通话。
 */
public class FeiyuCall implements 
		LinphoneSimpleListener.LinphoneOnCallStateChangedListener,
		LinphoneSimpleListener.LinphoneOnRegistrationStateChangedListener{
	/**
	 * Created lazily by instance(), so one object serves the whole process.
	 */
	private static FeiyuCall _instance = null;
	/**
	 * Static registry shared by every FeiyuCall; it holds FeiyuListener objects, which
	 * getListeners filters by subtype before each dispatch.
	 */
	private static List listeners = new ArrayList();
	/**
	 * Bound to the main looper in init; every listener callback and the deferred onServiceReady
	 * are posted through it, so init must run before any event or error can be reported.
	 */
	Handler handler;

	/**
	 * Together with password and domain, these are the credentials that onServiceReady writes into
	 * LinphonePreferences; changing them later has no effect until onServiceReady runs again.
	 */
	private String account;
	private String password;
	private String domain;

	private Context context;
	/**
	 * Set while a wait thread is polling for the service; the thread clears it once it has posted
	 * onServiceReady.
	 */
	private ServiceWaitThread serviceWaitThread;
	/**
	 * When false, startService returns at once and no account is configured.
	 */
	private static boolean supportCustomDomain = true;

    /**
     * Synchronized so that concurrent first calls still share a single instance.
     */
    public static final synchronized FeiyuCall instance() {
    	if(_instance == null) {
    		_instance = new FeiyuCall();
    	}
    	return _instance;
    }
    
    /**
     * Registering with FeiyuSipManager is what routes stack events to onCallStateChanged and
     * onRegistrationStateChanged; the SIP log goes to the root of external storage.
     */
    public void init(Context context) {
    	LogUtil.d("Feiyu sdk version: " + version());
    	handler = new Handler(context.getMainLooper());
    	this.context = context;
    	LogCfg.setSipLogFilePath(
    			Environment.getExternalStorageDirectory().getPath() + "/" + "feiyulib_sip.log");
    	FeiyuSipManager.addListener(this);
    }

    public static String version() {
        return FeiyuVersion.version;
    }
    
    /**
     * Leaves domain unchanged, so it keeps any earlier value, or null if it was never set.
     */
    public void init(Context context, String account, String password) {
    	init(context);
    	setSipInfo(account, password);
    }
    
    public void init(Context context, String account, String password, String domain) {
    	init(context);
    	setSipInfo(account, password, domain);
    }
    
    /**
     * The contains check means a listener registered twice still receives each event once.
     */
    public static void addListener(FeiyuListener listener) {
    	if(!listeners.contains(listener)) {
    		listeners.add(listener);
    	}
    }
    
    public static void removeListener(FeiyuListener listener) {
    	listeners.remove(listener);
    }
    
    /**
     * Domain is left as it was.
     */
    public void setSipInfo(String account, String password) {
    	setAccount(account);
    	setPassword(password);
    }
    
    public void setAccount(String account) {
    	this.account = account;
    }

    public void setPassword(String password) {
    	this.password = password;
    }
    
    public void setDomain(String domain) {
    	this.domain = domain;
    }
    
    public String getDomain() {
    	return domain;
    }
    
    public void setSipInfo(String account, String password, String domain) {
    	setAccount(account);
    	setPassword(password);
    	setDomain(domain);
    }
    
    /**
     * Checks the manager before the core and reports only the first one missing; a false result
     * makes every caller skip its action silently apart from that error.
     */
    private boolean sanityCheck() {
    	if(FeiyuSipManager.getInstance() == null) {
    		feedbackError(FeiyuErrorCode.FEIYU_ERROR_CODE_SIP_MANAGER_ERROR);
    		return false;
    	} else if(FeiyuSipManager.getLc() == null) {
    		feedbackError(FeiyuErrorCode.FEIYU_ERROR_CODE_SIP_CORE_ERROR);
    		return false;
    	}
    	return true;
    }
    
    /**
     * Polls FeiyuService.isReady once a second on a background thread, then posts onServiceReady
     * to the main thread; an interrupt ends the thread with a RuntimeException instead.
     */
    private class ServiceWaitThread extends Thread {
        public void run() {
            while (!FeiyuService.isReady()) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
            handler.post(new Runnable(){
                    public void run() {
                        onServiceReady();
                    }
                });
            serviceWaitThread = null;
        }
    }
    
    /**
     * If the service is already ready, the account is configured right away on the calling thread;
     * otherwise the service is started and the wait thread defers configuration.
     */
    public void startService() {
    	if(!supportCustomDomain) {
    		return;
    	}
        // if Service is not instanciated yet, start it and wait loop
    	if(FeiyuService.isReady()) {
    		onServiceReady();
    	} else {
	    	startLinphoneService();
	    	serviceWaitThread = new ServiceWaitThread();
	    	serviceWaitThread.start();
    	}
    }

    /**
     * First deletes the current default account through stopService, then enables a random local
     * port. If an account remains, index 0 is overwritten in place; if none remains, a new one is
     * built from the fields. For example, with two stored accounts where the default is deleted,
     * the survivor at index 0 gets the new credentials.
     */
    final void onServiceReady() {
    	stopService();
    	LinphonePreferences lpf = LinphonePreferences.instance();
    	lpf.useRandomPort(true);
		int num = lpf.getAccountCount();
		if(num > 0) {
			//若存在,则修改默认第一个sip账户
			lpf.setAccountInfo(0, account, password, domain);
		} else {
			//若不存在,则创建新的sip账户
			lpf.setNewAccountUsername(account);
	    	lpf.setNewAccountPassword(password);
	    	lpf.setNewAccountDomain(domain);
		}
    	// Only a newly built account needs saveNewAccount; index 0 is made default either way, and
    	// any failure is reported as SIP_ACCOUNT_INIT_ERROR.
    	try {
    		if(num == 0) {
				lpf.saveNewAccount();
    		}
			lpf.setDefaultAccount(0);
		} catch (Exception e) {
			LogUtil.e("save sip account failed!" + e.getMessage());
			feedbackError(FeiyuErrorCode.FEIYU_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR);
		}
    }
    
    /**
     * Removes the default account; exceptions, such as those raised when no account exists, are
     * only logged.
     */
    public void stopService() {
    	try {
    		LinphonePreferences lpf = LinphonePreferences.instance();
			lpf.deleteAccount(lpf.getDefaultAccountIndex());
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		} 
    }

    /**
     * Explicit intent aimed at FeiyuService, using the context stored by init.
     */
    private void startLinphoneService() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, FeiyuService.class);
        context.startService(intent);
    }
    
    /**
     * The number is passed both as the address and as the display name.
     */
    public void call(String number) {
    	if(sanityCheck()) {
	    	FeiyuSipManager.getInstance().newOutgoingCall(number, number);
    	}
    }
    
    /**
     * Terminates the stack's current call, or only logs when there is none.
     */
    public void endCall() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	        LinphoneCall currentCall = lc.getCurrentCall();
	        if (currentCall == null) {
	        	LogUtil.d("no call to end");
	        } else if (currentCall != null) {
	        	lc.terminateCall(currentCall);
	        }
    	}
    }
    
    /**
     * Refusing uses the same termination as endCall on the current call.
     */
    public void refuseCall() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	        LinphoneCall currentCall = lc.getCurrentCall();
	        if (currentCall == null) {
	        	LogUtil.d("no call to refuse");
	        } else {
	        	lc.terminateCall(currentCall);
	        }
    	}
    }
    
    /**
     * Accepts with default parameters, video disabled, and low bandwidth enabled when
     * LinphoneUtils does not judge the connection high bandwidth; a failed accept is shown as a
     * toast.
     */
    public void answerCall() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	        LinphoneCall currentCall = lc.getCurrentCall();
	        if (currentCall == null) {
	        	LogUtil.d("no call to answer");
	        } else {
	        	LinphoneCallParams params = lc.createDefaultCallParameters();
	            params.setVideoEnabled(false);
	            if (!LinphoneUtils.isHightBandwidthConnection(context)) {
	                params.enableLowBandwidth(true);
	                Log.d("Low bandwidth enabled in call params");
	            }
	            
	            if (!FeiyuSipManager.getInstance().acceptCallWithParams(currentCall, params)) {
	            	Toast.makeText(context, "can not accept call!", Toast.LENGTH_LONG).show();
	            }
	        }
    	}       
    }
    
    /**
     * Sends the tone into the call and also plays it locally.
     */
    public void playDtmf(char dtmf) {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
		    lc.sendDtmf(dtmf);
		    lc.playDtmf(dtmf, -1);
    	}
    }
    
    /**
     * Stops only the local tone started by playDtmf.
     */
    public void stopDtmf() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	    	lc.stopDtmf();
    	}
    }
    
    public void setSpeakerEnabled(boolean enable) {
    	if(sanityCheck()) {
	        if (enable) {
	            FeiyuSipManager.getInstance().routeAudioToSpeaker();
	        } else {
	            FeiyuSipManager.getInstance().routeAudioToReceiver();
	        }
    	}
    }
    
    /**
     * Returns false both when the speaker is off and when sanityCheck fails, so the two cases look
     * the same to callers.
     */
    public boolean isSpeakerEnabled() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	    	return lc.isSpeakerEnabled();
    	}
    	return false;
    }
    
    public void setMuteEnabled(boolean enable) {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	    	lc.muteMic(enable);
    	}
    }
    
    /**
     * As with isSpeakerEnabled, a failed sanityCheck also yields false.
     */
    public boolean isMuted() {
    	if(sanityCheck()) {
	    	LinphoneCore lc = FeiyuSipManager.getLc();
	    	return lc.isMicMuted();
    	}
    	return false;
    }
    
    /**
     * Each value field equals the constant's position in declaration order, here 0 through 5.
     */
    public enum FeiyuCallState { 
    	FEIYU_CALL_STATE_INCOMING(0),
    	FEIYU_CALL_STATE_OUTGOING(1),
    	FEIYU_CALL_STATE_RUNNING(2),
    	FEIYU_CALL_STATE_END(3),
    	FEIYU_CALL_STATE_ERROR(4),
    	FEIYU_CALL_STATE_OTHER(5);
    	int value = 0;
    	FeiyuCallState(int _value) {
    	    value = _value;
    	}
   };
   
   public enum FeiyuRegistrationState { 
	   FEIYU_REGISTRATION_STATE_PROGRESS(0),
   	   FEIYU_REGISTRATION_STATE_OK(1),
   	   FEIYU_REGISTRATION_STATE_FAILED(2);
   	   int value = 0;
   	   FeiyuRegistrationState(int _value) {
   	       value = _value;
   	   }
   };
   
   public enum FeiyuErrorCode { 
	   FEIYU_ERROR_CODE_SERVICE_ERROR(0),
       FEIYU_ERROR_CODE_SIP_MANAGER_ERROR(1),
       FEIYU_ERROR_CODE_SIP_CORE_ERROR(2),
       FEIYU_ERROR_CODE_LICENCE_INVALID(3),
       FEIYU_ERROR_CODE_SIP_ACCOUNT_INIT_ERROR(4),
       FEIYU_ERROR_CODE_SIP_DOMAIN_NOT_FOUND(5);
       
       int value = 0;
       FeiyuErrorCode(int _value) {
    	   value = _value;
       }
   };
    
   /**
    * Both Connected and StreamsRunning map to RUNNING; every other stack state becomes OTHER and
    * is not forwarded.
    */
   @Override
   public void onCallStateChanged(final LinphoneCall call, 
            final LinphoneCall.State state, final String message) {
       	FeiyuCallState callState = FeiyuCallState.FEIYU_CALL_STATE_OTHER;
       	if(state == LinphoneCall.State.OutgoingInit) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_OUTGOING;
       	} else if(state == LinphoneCall.State.IncomingReceived) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_INCOMING;
       	} else if(state == LinphoneCall.State.Error) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_ERROR;
       	} else if(state == LinphoneCall.State.CallEnd) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_END;
       	} else if(state == LinphoneCall.State.StreamsRunning) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_RUNNING;
       	} else if(state == LinphoneCall.State.Connected) {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_RUNNING;
       	} else {
       		callState = FeiyuCallState.FEIYU_CALL_STATE_OTHER;
       	}
       	final FeiyuCallState callStateFinal = callState;
       	if(callState != FeiyuCallState.FEIYU_CALL_STATE_OTHER) {
	       	List cslList = getListeners(FeiyuListener.FeiyuCallStatusListener.class);
	        for(final FeiyuListener.FeiyuCallStatusListener listener : (List<FeiyuListener.FeiyuCallStatusListener>)cslList) {
	        	//回调消息中的对方号码
	        	String who = "";
	        	// The peer name is built anew for each listener, preferring the display name and
	        	// falling back to the username in the remote URI.
	        	final LinphoneAddress address = call.getRemoteAddress();
	        	if (address != null) {
	        		who = address.getDisplayName();
	        	}
	        	if (who == null)
	        		who = LinphoneUtils.getUsernameFromAddress(address.asStringUriOnly());
	        	
	        	// A leading "86" is stripped, so a peer of "86123" is reported as "123".
	        	if (who.startsWith("86")) who = who.substring(2);
	        	final String peerName = who;
	        	// Posting means listeners run on the main thread, whichever thread the stack calls
	        	// from.
	        	handler.post(new Runnable(){
		                public void run() {
				        	listener.onCallStateChanged(callStateFinal, peerName);
		                }
	        	});
	        }
       	}
    }

    @Override
    public void onRegistrationStateChanged(LinphoneCore.RegistrationState state) {
    	final FeiyuRegistrationState registrationState;
    	if(state == LinphoneCore.RegistrationState.RegistrationOk) {
    		//register done
    		registrationState = FeiyuRegistrationState.FEIYU_REGISTRATION_STATE_OK;
    	} else if(state == LinphoneCore.RegistrationState.RegistrationProgress) {
    		//register in progress
    		registrationState = FeiyuRegistrationState.FEIYU_REGISTRATION_STATE_PROGRESS;
    	} else {
    		//register failed or any other state
    		registrationState = FeiyuRegistrationState.FEIYU_REGISTRATION_STATE_FAILED;
    	}
    	
    	List rslList = getListeners(FeiyuListener.FeiyuRegistrationStatusListener.class);
        for(final FeiyuListener.FeiyuRegistrationStatusListener listener : (List<FeiyuListener.FeiyuRegistrationStatusListener>)rslList) {
        	handler.post(new Runnable(){
                public void run() {      	
        			listener.onRegistrationStateChanged(registrationState);
                }
        	});
        }
    }
    
    /**
     * Returns a fresh list on each call, so adding or removing listeners during a dispatch loop
     * does not disturb it; passing FeiyuListener.class matches every listener.
     */
    private List getListeners(Class listenerType) {
        List filteredList = new ArrayList();
        for (FeiyuListener listener : (List<FeiyuListener>)listeners) {
            if (listenerType.isInstance(listener)) {
                filteredList.add(listener);
            }
        }
        return filteredList;
    }
    
    /**
     * Every registered listener receives onError, since all of them implement FeiyuListener;
     * delivery is posted to the main thread.
     */
    private void feedbackError(final FeiyuErrorCode code) {
        List rslList = getListeners(FeiyuListener.class);
        for(final FeiyuListener listener : (List<FeiyuListener>)rslList) {
        	handler.post(new Runnable(){
                public void run() {      	
        			listener.onError(code);
                }
        	});
        }
    }
    
}
