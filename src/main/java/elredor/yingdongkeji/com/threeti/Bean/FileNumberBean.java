package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userDataStatistics/dataForUploadNum, as Retrofit parses it.
 */
public class FileNumberBean {
}
