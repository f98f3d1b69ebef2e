package org.linphone.core;

/** Stand-in for Linphone's call parameters (liblinphone); with no media here they are only kept. */
public class LinphoneCallParams {
    private boolean videoEnabled, lowBandwidth;

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void enableLowBandwidth(boolean enabled) {
        lowBandwidth = enabled;
    }
}
