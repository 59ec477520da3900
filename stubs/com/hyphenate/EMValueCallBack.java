package com.hyphenate;

/**
 * Stand-in for the IM service SDK: result of an operation that yields a value. The in-memory
 * service calls it on the main thread.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
