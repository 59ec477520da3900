/*
 * Lazily creates a single NoHttp RequestQueue behind a synchronized getInstance, so all callers
 * share one queue; add forwards each request with its what code, which NoHttp hands back to the
 * listener to tell responses apart.
 */
package elredor.yingdongkeji.com.threeti.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * The one NoHttp request queue that HttpRequest hands its requests to.
 */
public class HttpRequestQueue {
    private static HttpRequestQueue instance;
    private RequestQueue queue;

    private HttpRequestQueue() {
        queue = NoHttp.newRequestQueue();
    }

    public static synchronized HttpRequestQueue getInstance() {
        if (instance == null) {
            instance = new HttpRequestQueue();
        }
        return instance;
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        queue.add(what, request, listener);
    }
}
