package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of search/list, as Retrofit parses it.
 */
public class QuanJu {
}
