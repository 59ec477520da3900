/*
 * Declares an empty public class with no fields or methods.
 */
package elredor.yingdongkeji.com.threeti.Base;

public class MyUseApi {

}
