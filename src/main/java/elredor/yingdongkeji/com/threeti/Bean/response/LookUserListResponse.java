/*
 * Wraps a code and a list of LogLookUserListBean, the same element type ResourceDetailResponse
 * uses for its lookUserList, so code that consumes one list can consume the other.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;

import java.util.List;

/**
 * Answer of projectResource/findResouceLookPeople, as Retrofit parses it.
 */
public class LookUserListResponse {

    private int code;
    /**
     * Null when the response has no data key.
     */
    private List<LogLookUserListBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LogLookUserListBean> getData() {
        return data;
    }

    public void setData(List<LogLookUserListBean> data) {
        this.data = data;
    }
}
