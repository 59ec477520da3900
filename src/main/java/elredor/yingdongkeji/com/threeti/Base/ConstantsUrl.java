package elredor.yingdongkeji.com.threeti.Base;

/**
 * 存放常量定义
 */
public class ConstantsUrl {
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_MAILBOX = 1;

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


}
