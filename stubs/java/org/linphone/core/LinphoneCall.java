package org.linphone.core;

/** Stand-in for Linphone's call (liblinphone): its peer and its state. */
public class LinphoneCall {

    public enum State {
        IncomingReceived, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, Error, CallEnd
    }

    private final LinphoneAddress remoteAddress;
    State state;

    LinphoneCall(LinphoneAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public LinphoneAddress getRemoteAddress() {
        return remoteAddress;
    }
}
