package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of orgDepartment/addOrg, as Retrofit parses it.
 */
public class CreateCompanyDataBean {
}
