/*
 * Holds a list answer: an int status code, the list of NewLogItemBean, a total count and a
 * conditions number.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import java.util.List;

/**
 * Answer of projectDiary/searchMyFriendsDariy, as Retrofit parses it.
 */
public class NewLogListBean {

    private int code;
    /**
     * Kept as an int, and this class gives it no further meaning.
     */
    private int conditions;
    private List<NewLogItemBean> data;
    /**
     * It is read as given and is not checked against the size of data, which is null if the answer
     * had none.
     */
    private int totalCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConditions() {
        return conditions;
    }

    public void setConditions(int conditions) {
        this.conditions = conditions;
    }

    public List<NewLogItemBean> getData() {
        return data;
    }

    public void setData(List<NewLogItemBean> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
