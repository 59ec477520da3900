/*
 * Holds preference key names as constants; USER_ID's key string equals its own name.
 */
package elredor.yingdongkeji.com.threeti.Base;

/**
 * 请将sharepreference的key名 放入这里，添加自己的常量
 */

public class SpStorage {
    public static final String USER_ID = "USER_ID";
}
