package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userDataStatistics/dataForCreateProjectNum, as Retrofit parses it.
 */
public class ProjectNumberBean {
}
