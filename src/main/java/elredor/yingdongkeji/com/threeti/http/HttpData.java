package elredor.yingdongkeji.com.threeti.http;

/**
 *  http相关接口 做继承
 * @param <T>
 */
public interface HttpData<T> {
    void initData(T t);
    void onFinish();

}
