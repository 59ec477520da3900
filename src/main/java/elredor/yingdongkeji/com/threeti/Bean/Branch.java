package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Data holder read and filled by CreateCompanyPage.
 */
public class Branch {
}
