package elredor.yingdongkeji.com.threeti.newlog;

import java.util.List;

/**
 * Answer of image/upload, as Retrofit parses it.
 */
public class UpdateFileBean {

    private List<LogResourcesBean> data;

    public List<LogResourcesBean> getData() {
        return data;
    }

    public void setData(List<LogResourcesBean> data) {
        this.data = data;
    }
}
