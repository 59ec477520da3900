package elredor.yingdongkeji.com.threeti.launcherbadge;

/**
 * Manufacturer names in lower case, compared with Build.MANUFACTURER after toLowerCase(). They
 * must stay lower case and compile-time constants to serve as switch labels.
 */
public class MobileBrand {
    //小米
    public static final String XIAOMI = "xiaomi";
    //华为
    public static final String HUAWEI = "huawei";
    //三星
    public static final String SAMSUNG = "samsung";
    //联想
    public static final String LENOVO = "lenovo";
    //LG
    public static final String LG = "lg";
    //索尼
    public static final String SONY = "sony";
    //zte
    public static final String ZTE = "zte";
    //letv
    public static final String LETV = "letv";
    //yulong
    public static final String YULONG = "yulong";

    //vivo
    public static final String VIVO = "vivo";

    //oppo
    public static final String OPPO = "oppo";

    //魅族
    public static final String MEIZU = "meizu";

}
