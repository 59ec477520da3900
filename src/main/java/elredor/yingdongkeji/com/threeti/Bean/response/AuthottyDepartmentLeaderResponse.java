package elredor.yingdongkeji.com.threeti.Bean.response;

public class AuthottyDepartmentLeaderResponse {
}
