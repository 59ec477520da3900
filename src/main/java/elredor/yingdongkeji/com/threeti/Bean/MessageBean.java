package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

/**
 * Data holder read and filled by ProjectBean.
 */
public class MessageBean implements Serializable {
}
