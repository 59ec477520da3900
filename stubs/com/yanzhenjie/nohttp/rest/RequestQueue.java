/*
 * Unlike NoHttp's own queue, which runs dispatcher threads of its own that start() sets going,
 * this queue needs no start: each added request goes straight to OkHttp, whose dispatcher here
 * caps the calls in flight at threadPoolSize.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Stand-in for NoHttp's RequestQueue: sends each added request with OkHttp, at most threadPoolSize
 * at a time, and calls its listener on the main thread (onStart, then onSucceed with the answer or
 * onFailed when none came, then onFinish). A canceled request gets no further callbacks.
 */
public class RequestQueue {

    private static final String TAG = "NoHttp";

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;

    public RequestQueue(OkHttpClient client, int threadPoolSize) {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(threadPoolSize);
        dispatcher.setMaxRequestsPerHost(threadPoolSize);
        this.client = client.newBuilder().dispatcher(dispatcher).build();
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (stopped) {
            throw new IllegalStateException("RequestQueue is stopped");
        }
        pending.add(request);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        final okhttp3.Request okRequest;
        try {
            okRequest = request.toOkHttp();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad url " + request.url(), e);
            deliver(what, request, listener, new Response<T>(0, null, e), false);
            return;
        }
        Call call = client.newCall(okRequest);
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, what + " " + request.url() + " failed: " + e);
                deliver(what, request, listener, new Response<T>(0, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response okResponse) {
                Response<T> response;
                try (ResponseBody body = okResponse.body()) {
                    byte[] bytes = body == null ? null : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    String charset = type == null || type.charset() == null ? null : type.charset().name();
                    response = new Response<>(okResponse.code(), request.parseResponse(bytes, charset), null);
                } catch (IOException e) {
                    Log.w(TAG, what + " " + request.url() + " failed reading: " + e);
                    deliver(what, request, listener, new Response<T>(okResponse.code(), null, e), false);
                    return;
                }
                deliver(what, request, listener, response, true);
            }
        });
    }

    private <T> void deliver(final int what, final Request<T> request, final OnResponseListener<T> listener,
                             final Response<T> response, final boolean succeeded) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pending.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (succeeded) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }

    /** Cancels every request added and not answered yet. */
    public void cancelAll() {
        for (Request<?> request : pending) {
            request.cancel();
        }
        pending.clear();
    }

    /** Cancels what is pending; the queue takes no more requests. */
    public void stop() {
        stopped = true;
        cancelAll();
    }
}
