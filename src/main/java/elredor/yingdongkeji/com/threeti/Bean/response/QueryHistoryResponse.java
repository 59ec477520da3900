/*
 * Returns LookHistoryBean records with a code and a separate size count.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;

import java.util.List;

/**
 * Answer of userlog/list, as Retrofit parses it.
 */
public class QueryHistoryResponse {

    private int code;
    /**
     * Read from its own key, not computed from data, so it can differ from data.size() and is 0
     * when the key is absent even if data holds entries.
     */
    private int size;
    /**
     * Null when the data key is missing.
     */
    private List<LookHistoryBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<LookHistoryBean> getData() {
        return data;
    }

    public void setData(List<LookHistoryBean> data) {
        this.data = data;
    }
}
