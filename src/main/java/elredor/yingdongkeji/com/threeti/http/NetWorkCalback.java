/*
 * Decorates a Retrofit Callback with a loading dialog and status handling: the constructor opens
 * the dialog when a Context is given, and both outcomes close it and forward to the wrapped
 * callback.
 */
package elredor.yingdongkeji.com.threeti.http;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.utils.DialogUtils;

public class NetWorkCalback<T>  implements Callback<T> {
    private Callback<T> mCallback;

    public NetWorkCalback(Context context, Callback<T> callback){
        mCallback = callback;
        if (context !=null){
            try {
                DialogUtils.getInstance().showloadviewdailog(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        DialogUtils.getInstance().closeloadViewDilog();
        LogUtils.i("请求成功："+response.code()+response.message());

        // 404, 502 and 500 show a network toast; any other code falls through silently to the
        // check below.
        switch (response.code()){
            case 200://请求成功
                mCallback.onResponse(call,response);
                break;
            case 404://未找到对应页面
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                break;
            case 502://网关错误
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                break;

            case 500://服务器错误
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                break;
        }
        // Non-200 2xx codes such as 204 still go to onResponse; any other status becomes onFailure
        // with an Exception holding the code and message, for example 500 Internal Server Error,
        // after its toast.
        if (response.code() != 200) {
            if (response.isSuccessful()) {
                mCallback.onResponse(call, response);
            } else {
                mCallback.onFailure(call, new Exception(response.code() + " " + response.message()));
            }
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mCallback.onFailure(call,t);
        LogUtils.e(t.getMessage());
        ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
        DialogUtils.getInstance().closeloadViewDilog();
    }
}
