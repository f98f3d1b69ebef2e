package org.linphone.core;

/**
 * Stand-in for Linphone's native SIP core (liblinphone), which can't be had here. It keeps one
 * account and answers its registration Ok when the account is complete, Failed otherwise; it runs an
 * outgoing call through its states to Connected and ends it, and keeps the mute and speaker flags.
 * No audio, no SIP on the wire.
 */
public class LinphoneCore {

    public enum RegistrationState {
        RegistrationProgress, RegistrationOk, RegistrationFailed
    }

    /** Hears the core's registration and call states. */
    public interface LinphoneCoreListener {
        void registrationState(LinphoneCore lc, RegistrationState state);

        void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message);
    }

    private final LinphoneCoreListener listener;
    private String domain;
    private boolean registered, micMuted, speakerEnabled;
    private LinphoneCall currentCall;

    public LinphoneCore(LinphoneCoreListener listener) {
        this.listener = listener;
    }

    /** Registers the account with its domain ("host:port"); an account short of a part is refused. */
    public void register(String username, String password, String domain) {
        this.domain = domain;
        listener.registrationState(this, RegistrationState.RegistrationProgress);
        registered = !isEmpty(username) && !isEmpty(password) && !isEmpty(domain);
        listener.registrationState(this, registered ? RegistrationState.RegistrationOk
                : RegistrationState.RegistrationFailed);
    }

    public void unregister() {
        registered = false;
    }

    public void invite(String to, String displayName) {
        LinphoneCall call = new LinphoneCall(new LinphoneAddress(to, domain, displayName));
        if (!registered) {
            setState(call, LinphoneCall.State.Error, "not registered");
            return;
        }
        currentCall = call;
        setState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        setState(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
        setState(call, LinphoneCall.State.Connected, "Connected");
    }

    /** An INVITE from the SIP server; with no wire here, a test hands it in. */
    public void receiveCall(String from) {
        currentCall = new LinphoneCall(new LinphoneAddress(from, domain, null));
        setState(currentCall, LinphoneCall.State.IncomingReceived, "Incoming call");
    }

    public boolean acceptCallWithParams(LinphoneCall call, LinphoneCallParams params) {
        if (call != currentCall || call.state != LinphoneCall.State.IncomingReceived) {
            return false;
        }
        setState(call, LinphoneCall.State.Connected, "Connected");
        return true;
    }

    public void terminateCall(LinphoneCall call) {
        if (call == currentCall) {
            currentCall = null;
        }
        setState(call, LinphoneCall.State.CallEnd, "Call terminated");
    }

    public LinphoneCall getCurrentCall() {
        return currentCall;
    }

    public LinphoneCallParams createDefaultCallParameters() {
        return new LinphoneCallParams();
    }

    /** DTMF digits are sound and SIP INFO: neither exists here. */
    public void sendDtmf(char digit) {
    }

    public void playDtmf(char digit, int duration) {
    }

    public void stopDtmf() {
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void muteMic(boolean mute) {
        micMuted = mute;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    private void setState(LinphoneCall call, LinphoneCall.State state, String message) {
        call.state = state;
        listener.callState(this, call, state, message);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
