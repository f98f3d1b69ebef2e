package com.tencent.cloudsdk;

/**
 * The handle of an asynchronous HTTP call, handed back with its result to {@link HttpCallback}.
 */
public interface ResultHandler {
}
