/*
 * Wraps one NoHttp string request: a static factory fixes the URL and method, put() gathers
 * parameters, and a request() overload stores a callback and queues the request with this instance
 * as listener. The queue's onStart, onSucceed, onFailed and onFinish calls are forwarded to
 * whichever callback is set, after onSucceed has checked the HTTP status and routed on the JSON
 * body's code field.
 */
package elredor.yingdongkeji.com.threeti.http;

import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * 请求过程管理，这里会对请求的状态进行管理
 **/
public class HttpRequest implements OnResponseListener<String> {
    private static final String TAG = "HttpRequest";
    /**
     * Returns the body's msg field, or 异常 when the body parses to null or has no msg; a body that
     * is not JSON is not caught here.
     */
    public static String parseMsg(Response<String> response){
        String msg = "异常";
        JSONObject object = JSON.parseObject(response.get());
        if(object!=null && object.containsKey("msg")){
            msg = object.getString("msg");
        }
        return msg;
    }
    private Request<String> request;
    private Map<String,Object> requestMap;
    private String url;
    private OnResponseListener<String> listener;// 建议声明全局的监听，因为会传进队列，至少一个请求一个实例
    private HttpCallback httpCallback;
    private HttpResultCodeCallback resultCodeCallback;
    private int theCodeSkip;//需要去单独处理的code码

    /**
     * A URL that already contains the API base is kept; otherwise the base is prepended, so
     * HttpUrl.CREATE_FOLDER becomes the base plus projectFile/add. Both results pass through
     * ConstantsUrl.at.
     */
    private HttpRequest(String url) {
        if (url.contains("http://203.0.113.10:8080/yq_api/")) {
            this.url = ConstantsUrl.at(url);
        } else {
            this.url = ConstantsUrl.at("http://203.0.113.10:8080/yq_api/" + url);
        }
        this.requestMap = new HashMap<>();
        listener = this;
    }

    /**
     * 使用post请求初始化一个请求
     *
     * @param url        地址
     * @return HttpRequest
     */
    public static HttpRequest createdPost(String url) {
        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.post();
        return httpRequest;
    }
    /**
     * 使用get请求初始化一个请求
     *
     * @param url        地址
     * @return HttpRequest
     */
    public static HttpRequest createdGet(String url) {
        HttpRequest httpRequest = new HttpRequest(url);
        httpRequest.get();
        return httpRequest;
    }

    private void get(){
        request = NoHttp.createStringRequest(url, RequestMethod.GET);
    }

    private void post() {
        request = NoHttp.createStringRequest(url, RequestMethod.POST);
    }

    public HttpRequest put(String key,Object object){
        requestMap.put(key,object);
        return this;
    }

    /**
     * 不需要处理code 只要是200 就认定请求成功了
     * @param what
     * @param httpCallback 回调
     */
    public void request(int what,@Nullable HttpCallback httpCallback) {
        this.httpCallback = httpCallback;
        // Parameters gathered by put() are attached here, right before queuing, so put() calls
        // belong before request().
        request.add(requestMap);
        HttpRequestQueue.getInstance().add(what, request, listener);
    }
    /**
     * 需要特别处理某个code 例如：theCodeSkip=5
     *          1.code=5时，请求成功，就会交由 HttpResultCodeCallback#onSucceed()特殊处理
     *          2.code!=5时，请求失败，HttpResultCodeCallback#onFailed()
     * @param what
     * @param resultCodeCallback 回调
     */
    public void request(int what,int theCodeSkip, HttpResultCodeCallback resultCodeCallback){
        // Example with theCodeSkip 5: a body {code:5, data:...} reaches onSucceed(what, 5,
        // response), and {code:7, msg:x} reaches onFailed(what, x); code 200 still counts as
        // success.
        this.theCodeSkip = theCodeSkip;
        this.resultCodeCallback = resultCodeCallback;
        request.add(requestMap);
        HttpRequestQueue.getInstance().add(what, request, listener);
    }

    @Override
    public void onStart(int what) {
        if (httpCallback != null) {
            httpCallback.onStart(what);
        }
        if (resultCodeCallback != null) {
            resultCodeCallback.onStart(what);
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        Log.d(TAG, what + " 请求成功：\n" + response.get());
        //网络请求成功
        if(response.responseCode()!=200){
            ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
            onFailed(what, response);
            return;
        }
        JSONObject object;
        // A body that is not valid JSON is reported through onFailed with the raw text.
        try {
            object = JSON.parseObject(response.get());
        } catch (JSONException e) {
            onFailed(what, response);
            return;
        }
        //空数据
        if(object==null){
            ToastUitl.showShort( "空数据："+what);
            return;
        }
        //后台code为200
        if(object.containsKey("code") && object.getIntValue("code")==200){
            if (httpCallback != null) {
                httpCallback.onSucceed(what, response);
            }
            if (resultCodeCallback != null) {
                resultCodeCallback.onSucceed(what,object.getIntValue("code"), response);
            }
        }else{
            // The skip code counts as success only if the body also has a data key. Otherwise msg
            // turns it into onFailed, and a body with neither produces no call at all.
            if(resultCodeCallback!=null && object.containsKey("data") && object.getIntValue("code")==theCodeSkip){
                resultCodeCallback.onSucceed(what, theCodeSkip,response);
            }else if(resultCodeCallback!=null && object.containsKey("msg")){
                //200就会走onSuccess 否则就会走失败
                resultCodeCallback.onFailed(what,object.getString("msg"));
            }
            // httpCallback hears of a business failure only through msg, so {code:500} without msg
            // notifies it of nothing.
            if(httpCallback!=null && object.containsKey("msg")){
                httpCallback.onFailed(what,  object.getString("msg"));
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // Both callbacks receive the raw body text here, not the parsed msg that onSucceed passes
        // for business failures.
        if (httpCallback != null) {
            httpCallback.onFailed(what,response.get());
        }
        if (resultCodeCallback != null) {
            resultCodeCallback.onFailed(what, response.get() );
        }
    }

    @Override
    public void onFinish(int what) {
        if (httpCallback != null) {
            httpCallback.onFinish(what);
        }
        if (resultCodeCallback != null) {
            resultCodeCallback.onFinish(what);
        }
    }

}
