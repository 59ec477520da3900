package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userDataStatistics/dataForUserIn, as Retrofit parses it.
 */
public class UseDateBean {
}
