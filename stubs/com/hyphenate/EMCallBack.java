package com.hyphenate;

/**
 * Stand-in for the IM service SDK: result of an operation with no value. The in-memory service
 * calls it on the main thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
