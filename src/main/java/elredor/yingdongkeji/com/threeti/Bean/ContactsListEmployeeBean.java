package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectUserRef/findPeopleListByOrgIdAndDepartmentId, as Retrofit parses it.
 */
public class ContactsListEmployeeBean {
}
