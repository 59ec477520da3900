package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userDataStatistics/dataForActiveNum, as Retrofit parses it.
 */
public class ServiceLifeBean {
}
