/*
 * Receives the TResult produced by a TakePhoto capture or pick.
 */
package elredor.yingdongkeji.com.threeti.callback;

import org.devio.takephoto.model.TResult;

public interface PhotoCallback {
    public void photoResult(TResult result);
}
