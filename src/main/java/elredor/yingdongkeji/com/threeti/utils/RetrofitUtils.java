package elredor.yingdongkeji.com.threeti.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * Builds the Retrofit that every ApiService comes from. The base is ConstantsUrl.BASE_HTTPURL
 * through the server setting (ConstantsUrl.at), read each time an instance is made. The shared
 * OkHttp client sends an absolute 203.0.113.x URL from an annotation (ApiService.uploadFile)
 * through the same setting. Answers are handed to the callbacks on the main thread, as Retrofit
 * does on Android.
 */
public class RetrofitUtils {

    private static OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitUtils(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static RetrofitUtils newRetrofitInstance() {
        return new RetrofitUtils(new Retrofit.Builder()
                .baseUrl(ConstantsUrl.at(ConstantsUrl.BASE_HTTPURL))
                .client(getClient())
                // answers are handed to the main thread, as Retrofit does on Android
                .callbackExecutor(new Executor() {
                    private final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build());
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String url = request.url().toString();
                            String served = ConstantsUrl.at(url);
                            if (!served.equals(url)) {
                                request = request.newBuilder().url(served).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }
}
