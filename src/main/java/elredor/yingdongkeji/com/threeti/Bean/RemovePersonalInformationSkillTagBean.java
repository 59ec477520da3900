package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userTopic/delete, as Retrofit parses it.
 */
public class RemovePersonalInformationSkillTagBean {
}
