/*
 * Two-method contract whose start and stop calls each return a boolean result.
 */
package elredor.yingdongkeji.com.threeti.utils;

public interface IVoiceManager {

    boolean start();

    boolean stop();
}
