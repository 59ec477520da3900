package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's OnResponseListener: the callbacks of a queued request, all on the main
 * thread, in the order onStart, onSucceed or onFailed, onFinish. onSucceed is called for every
 * HTTP answer, whatever its code; onFailed when no answer came (connection or I/O error).
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
