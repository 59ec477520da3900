package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectSchedule/editeMoment, as Retrofit parses it.
 */
public class XianMuJinDu {
}
