package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectUserRef/findOrgLeadListByOrgId, as Retrofit parses it.
 */
public class ContactsListRepresentativeBean {
}
