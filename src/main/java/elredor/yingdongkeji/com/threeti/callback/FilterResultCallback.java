/*
 * Receives one list of Directory objects, typed by a BaseFile subtype, through a single onResult
 * call.
 */
package elredor.yingdongkeji.com.threeti.callback;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.choosefile.BaseFile;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.Directory;

public interface FilterResultCallback<T extends BaseFile> {
    public void onResult(List<Directory<T>> directories);
}
