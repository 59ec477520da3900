/*
 * Uploads one file as a multipart request through a Retrofit ApiService, together with the current
 * user id, and reports back through OnUploadListener. A single RetrofitCallbackM serves both as
 * the enqueued Retrofit callback and as the callback handed to FileRequestBody, so progress and
 * the final result arrive at the same object. On success the server's data entries become
 * ServerFileUrlBean objects; every failure path only shows a toast and never reaches the listener.
 */
package elredor.yingdongkeji.com.threeti.http;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.filemanager.FileRequestBody;
import elredor.yingdongkeji.com.threeti.filemanager.RetrofitCallbackM;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class HttpUploadFile {


    /**
     * onProgress receives the progress value from onLoading, not the total; onSuccess gets the
     * first uploaded entry plus the full list, which is never empty when it is called.
     */
    public interface OnUploadListener {

        void onProgress(long currentbytes);

        void onSuccess(ServerFileUrlBean serverFileUrlBean, List<ServerFileUrlBean> serverFileUrlBeanList);
    }

    public static void uploadFile(File file, final OnUploadListener onUploadListener) {

        RetrofitCallbackM<CreateProjectUploadImageBean> retrofitCallbackM = new RetrofitCallbackM<CreateProjectUploadImageBean>() {
            @Override
            public void onSuccess(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                // A null data list, or one that yields no entries, ends in a 上传失败 toast instead of
                // a listener call.
                if (response.body().getData() != null) {
                    List<ServerFileUrlBean> serverFileUrlBeanList = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        // Only url and size are copied from each DataBean, in server order, so
                        // index 0 of the list is the entry passed singly.
                        for (int i = 0; i < data.size(); i++) {
                            ServerFileUrlBean serverFileUrlBean = new ServerFileUrlBean();
                            serverFileUrlBean.setUrl(data.get(i).getUrl());
                            serverFileUrlBean.setSize(data.get(i).getSize());
                            serverFileUrlBeanList.add(serverFileUrlBean);
                        }
                    }
                    if (serverFileUrlBeanList.size() > 0) {
                        //返回服务端上传后的路径
                        onUploadListener.onSuccess(serverFileUrlBeanList.get(0), serverFileUrlBeanList);
                    } else {
                        ToastUtils.showShort("上传失败");
                    }
                } else {
                    ToastUtils.showShort("上传失败");
                }
            }
            @Override
            public void onLoading(long total, long progress) {
                // The total is dropped here; a caller wanting a percentage must know the file
                // length itself.
                onUploadListener.onProgress(progress);
            }
            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                ToastUtils.showShort("上传失败");
            }

        };
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            FileRequestBody fileRequestBody = new FileRequestBody<>(requestBody, retrofitCallbackM);
            // The file goes into the single part under the form field uploaded_file, keeping its
            // own file name.
            parts[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileRequestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user id travels as a separate multipart field beside the file part.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        // enqueue runs the call asynchronously, so uploadFile returns before any callback fires.
        createProjectUploadImageBeanCall.enqueue(retrofitCallbackM);
    }
}
