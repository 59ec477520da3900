package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

/**
 * Common parent of the list row beans (ProjectBean, ContactsBean, MenuBean, TemporaryBean,
 * TransferBean). Serializable, so a ProjectBean can go into an Intent.
 */
public class BaseBean implements Serializable {
}
