package elredor.yingdongkeji.com.threeti.Bean;

public class ProjectListResponseEntity {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
