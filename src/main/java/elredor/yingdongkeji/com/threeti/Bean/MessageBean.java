/*
 * An empty type with no fields that only declares Java serialization support.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
}
