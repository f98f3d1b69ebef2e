/*
 * A checked exception for empty parameters, with an optional message passed on to Exception.
 */
package com.zalrovan.netcall;

/**
 * 参数为空异常
 */
public class ParametersEmptyException extends Exception {
    public ParametersEmptyException() {
        super();
    }

    public ParametersEmptyException(String message) {
        super(message);
    }
}
