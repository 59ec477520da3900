/*
 * Declares a public class with no fields or methods of its own.
 */
package elredor.yingdongkeji.com.threeti.hychat;

public class EaseChatInputMenu {
}
