/*
 * Signals that an operation succeeded, or that it failed with a message.
 */
package elredor.yingdongkeji.com.threeti.callback;

public interface ResponseCallBack {
    void onSuccess();

    void onfailure(String msg);
}
