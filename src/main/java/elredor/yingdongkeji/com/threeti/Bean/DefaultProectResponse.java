/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class DefaultProectResponse {
}
