/*
 * Empty HttpResultCodeCallback defaults, so a caller overrides only the hooks it needs; the
 * default onFailed ignores the server message and shows a fixed network-settings toast instead.
 */
package elredor.yingdongkeji.com.threeti.http;

import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 回调的简单实现
 */

public abstract class HttpResultCodeListener implements HttpResultCodeCallback {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, int tagCode, Response<String> response) {
    }

    @Override
    public void onFailed(int what, String strData) {
        ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
    }

    @Override
    public void onFinish(int what) {
    }
}
