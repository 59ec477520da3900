package elredor.yingdongkeji.com.threeti.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 自定义的回调，不需要处理错误码
 */

public interface HttpCallback {
    /**
     * 请求开始时调用
     */
    void onStart(int what);

    /**
     * 请求成功,后台code返回200
     *
     * @param what     来源
     * @param strData  服务器返回的数据
     */
    void onSucceed(int what, Response<String> strData);

    /**
     * 请求失败
     *
     * @param what     来源
     * @param strData  服务器返回的数据
     */
    void onFailed(int what, String strData);

    /**
     * 请求结束时调用
     */
    void onFinish(int what);
}
