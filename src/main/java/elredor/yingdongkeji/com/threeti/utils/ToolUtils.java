/*
 * Opens the phone dialer pre-filled with a number, or shows a short toast when no usable number is
 * given.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

public class ToolUtils {
    public static void callPhone(final Activity activity, final String phonenum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The literal text "null" is treated like a missing number. ACTION_DIAL only opens the
        // dialer and places no call, so no call permission is involved.
        if (phonenum != null && !phonenum.isEmpty() && !"null".equals(phonenum)) {
            intent.setData(Uri.parse("tel:" + phonenum));
            activity.startActivity(intent);
        }else{
            ToastUtils.showShort("无法获取电话号码");
        }
    }

    private static Toast toast;

}
