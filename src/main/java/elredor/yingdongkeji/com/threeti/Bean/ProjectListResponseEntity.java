package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of project/list, as Retrofit parses it.
 */
public class ProjectListResponseEntity {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
