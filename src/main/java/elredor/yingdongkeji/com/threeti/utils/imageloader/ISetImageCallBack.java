/*
 * Callback contract that hands a file path to whatever updates an image view.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader;

public interface ISetImageCallBack {
    void updateImageView(String filePath);
}
