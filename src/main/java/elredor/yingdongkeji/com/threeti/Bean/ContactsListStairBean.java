package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of orgDepartment/orgList, as Retrofit parses it.
 */
public class ContactsListStairBean {
}
