package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userSchedule/share, as Retrofit parses it.
 */
public class ShouJiHao {
}
