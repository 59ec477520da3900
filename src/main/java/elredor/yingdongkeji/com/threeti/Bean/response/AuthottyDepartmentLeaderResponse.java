package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of authority/passiveAuthorBeDepartmentLeader, as Retrofit parses it.
 */
public class AuthottyDepartmentLeaderResponse {
}
