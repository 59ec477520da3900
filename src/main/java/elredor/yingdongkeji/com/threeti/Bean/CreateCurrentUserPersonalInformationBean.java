package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectUserRef/addPeople, as Retrofit parses it.
 */
public class CreateCurrentUserPersonalInformationBean {
}
