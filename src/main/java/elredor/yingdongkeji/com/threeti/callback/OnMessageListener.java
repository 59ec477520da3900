/*
 * Reports how an EMMessage operation ended: success, an error with a code and text, or progress
 * with a status.
 */
package elredor.yingdongkeji.com.threeti.callback;

import com.hyphenate.chat.EMMessage;

public interface OnMessageListener {
    void onSucceed(EMMessage message);

    void onError(EMMessage message, int code, String error);

    void onProgress(EMMessage message, int progress, String status);
}
