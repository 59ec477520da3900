/*
 * An empty class with no fields, constructors or methods, so it carries no data.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class Branch {
}
