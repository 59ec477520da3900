package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp's Response: what a request got back. get() is the parsed body (null when
 * the request failed without an answer); responseCode() the HTTP status (0 without an answer).
 */
public class Response<T> {

    private final int responseCode;
    private final T result;
    private final Exception exception;

    public Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    public int responseCode() {
        return responseCode;
    }

    public T get() {
        return result;
    }

    /** The error of a failed request, null when an answer came. */
    public Exception getException() {
        return exception;
    }
}
