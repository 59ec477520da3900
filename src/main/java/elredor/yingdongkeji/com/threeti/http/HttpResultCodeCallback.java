package elredor.yingdongkeji.com.threeti.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 根据后台返回的错误码处理
 */

public interface HttpResultCodeCallback {
    /**
     * 请求开始时调用
     */
    void onStart(int what);

    /**
     * 请求成功,code=tagCode
     * @param what     来源
     * @param tagCode  code
     * @param response 服务器返回的数据
     */
    void onSucceed(int what, int tagCode, Response<String> response);

    /**
     * 请求失败:code!=tagCode
     * @param what     来源
     * @param msg      失败信息
     */
    void onFailed(int what, String msg);

    /**
     * 请求结束时调用
     */
    void onFinish(int what);
}
