/*
 * Holds a mail id and a type, both starting as empty strings.
 */
package elredor.yingdongkeji.com.threeti.card;

public class MessageBean {
    private String mailId = "";
    private String type = "";
}
