package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userSchedule/edit, as Retrofit parses it.
 */
public class BianJiRiChengXinXi {
}
