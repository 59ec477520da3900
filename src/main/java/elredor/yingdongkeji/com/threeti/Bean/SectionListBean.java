package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of orgDepartment/departmentList, as Retrofit parses it.
 */
public class SectionListBean {
}
