package elredor.yingdongkeji.com.threeti.Bean;

public class GetCompanyListBean {

    public static class DataBean {
    }
}
