package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp, not served): the HTTP methods the
 * app's requests use.
 */
public enum RequestMethod {
    GET,
    POST
}
