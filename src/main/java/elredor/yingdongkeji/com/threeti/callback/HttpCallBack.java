/*
 * Reports loading progress as a current amount measured against a maximum length.
 */
package elredor.yingdongkeji.com.threeti.callback;

public   interface HttpCallBack {
    public void onLoading(long progress, long maxLength);
}
