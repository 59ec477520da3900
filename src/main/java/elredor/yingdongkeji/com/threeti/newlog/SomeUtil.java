/*
 * Offers one static helper that turns a Uri into a local file path by passing both arguments to
 * FileFilter.getPath unchanged.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Context;
import android.net.Uri;

import elredor.yingdongkeji.com.threeti.utils.FileFilter;

/**
 * 记事页面用到的小工具
 */
public class SomeUtil {

    /**
     * uri 转本地文件路径，取不到时为 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return FileFilter.getPath(context, uri);
    }
}
