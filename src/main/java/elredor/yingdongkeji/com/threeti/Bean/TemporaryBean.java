package elredor.yingdongkeji.com.threeti.Bean;

/**
 * 临时工作 信息
 */

public class TemporaryBean extends  BaseBean{
}
