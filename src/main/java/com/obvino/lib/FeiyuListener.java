/*
 * Callback contract for the call library: every listener receives errors, and the nested subtypes
 * also receive the call-state or registration-state changes that FeiyuCall posts.
 */
package com.obvino.lib;

public interface FeiyuListener {
    public interface FeiyuCallStatusListener extends FeiyuListener {
    	abstract public void onCallStateChanged(
    			FeiyuCall.FeiyuCallState state, String peerName);
    }
    
    public interface FeiyuRegistrationStatusListener extends FeiyuListener {
    	abstract public void onRegistrationStateChanged(
    			FeiyuCall.FeiyuRegistrationState state);
    }
    
    abstract public void onError(FeiyuCall.FeiyuErrorCode code);
}
