package elredor.yingdongkeji.com.threeti.filemanager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for an upload. onResponse hands the answer to onSuccess; FileRequestBody
 * reports the bytes written through onLoading on the main thread.
 */
public abstract class RetrofitCallbackM<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * total and progress are byte counts of the file part.
     */
    public void onLoading(long total, long progress) {
    }
}
