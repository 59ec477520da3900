/*
 * Empty HttpCallback defaults, so subclasses override only the hooks they need; only onFailed does
 * something, showing a short toast that asks the user to check the network settings.
 */
package elredor.yingdongkeji.com.threeti.http;

import com.yanzhenjie.nohttp.rest.Response;

import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 回调的简单实现
 */

public abstract class HttpListener implements HttpCallback {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<String> strData) {
    }

    @Override
    public void onFailed(int what, String strData) {
        ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
    }

    @Override
    public void onFinish(int what) {
    }
}
