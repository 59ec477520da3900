/*
 * Declares an empty class that has no fields or methods.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

public class MapSuessListBean {
}
