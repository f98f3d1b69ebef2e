/*
 * Checked exception carrying a message; its errorCode starts at -1.
 */
package com.tencent.cloudsdk;

public final class UpdateException extends Exception {

	private int errorCode = -1;
	
	public UpdateException(String msg){
        super(msg);
    }
	
}
