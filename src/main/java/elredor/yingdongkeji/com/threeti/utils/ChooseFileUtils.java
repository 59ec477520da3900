/*
 * Returns the part of a path after its last slash. A path with no slash is returned whole, and
 * null gives an empty string.
 */
package elredor.yingdongkeji.com.threeti.utils;

/**
 * 文件选择相关的路径处理
 */
public class ChooseFileUtils {

    /**
     * 路径中带扩展名的文件名，例如 "/a/b/c.pdf" 为 "c.pdf"
     */
    public static String extractFileNameWithSuffix(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index == -1 ? path : path.substring(index + 1);
    }
}
