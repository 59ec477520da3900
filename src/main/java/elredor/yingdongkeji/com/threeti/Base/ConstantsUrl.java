package elredor.yingdongkeji.com.threeti.Base;

/**
 * 存放常量定义
 */
public class ConstantsUrl {
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_MAILBOX = 2;

    /**
     * 域名
     */
    //测试版
    public static final String DEBUG_URL = "http://203.0.113.20:8081/yq_api/";
    //正式发布版
    public static final String RELEASE_URL = "http://203.0.113.10:8080/yq_api/";

    /**
     * 地址
     */
    public static final String BASE_HTTPURL = RELEASE_URL;

    /**
     * The server setting: the system property threeti.server (e.g. "http://127.0.0.1:43125"),
     * read at each call. When set, the scheme://host[:port] of a 203.0.113.x address in url is
     * replaced by it; when unset, url is returned unchanged.
     */
    public static String at(String url) {
        String origin = System.getProperty("threeti.server");
        if (url == null || origin == null || origin.trim().isEmpty()) {
            return url;
        }
        origin = origin.trim().replaceAll("/+$", "");
        return url.replaceFirst("https?://203\\.0\\.113\\.\\d+(:\\d+)?", java.util.regex.Matcher.quoteReplacement(origin));
    }

}
