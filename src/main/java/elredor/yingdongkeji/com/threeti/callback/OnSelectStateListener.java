/*
 * Tells a listener the new selected state together with the item it applies to.
 */
package elredor.yingdongkeji.com.threeti.callback;

public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean state, T Info);
}
