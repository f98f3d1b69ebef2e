package org.linphone.core;

/** Stand-in for Linphone's SIP address (liblinphone): user, domain and display name. */
public class LinphoneAddress {
    private final String username, domain, displayName;

    LinphoneAddress(String username, String domain, String displayName) {
        this.username = username;
        this.domain = domain;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String asStringUriOnly() {
        return "sip:" + username + "@" + domain;
    }
}
