/*
 * Posts a runnable to run on a view's next animation frame; the platform call needs API 16 or
 * later.
 */
package elredor.yingdongkeji.com.threeti.utils.showpicture;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
