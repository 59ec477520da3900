package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userTopic/add, as Retrofit parses it.
 */
public class AddPersonalInformationSkillTagBean {
}
