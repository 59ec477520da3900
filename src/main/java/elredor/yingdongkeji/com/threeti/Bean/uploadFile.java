/*
 * Empty class with no fields, constructors or methods.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class uploadFile {
}
