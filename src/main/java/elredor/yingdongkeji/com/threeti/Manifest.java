/*
 * Holds four custom permission name strings as constants in a nested permission class, each
 * containing this app's package name, so that other code can refer to them by field.
 */
package elredor.yingdongkeji.com.threeti;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="elredor.yingdongkeji.com.threeti.permission.C2D_MESSAGE";
    public static final String MESSAGE="elredor.yingdongkeji.com.threeti.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="elredor.yingdongkeji.com.threeti.permission.MIPUSH_RECEIVE";
    public static final String threeti="getui.permission.GetuiService.elredor.yingdongkeji.com.threeti";
  }
}
