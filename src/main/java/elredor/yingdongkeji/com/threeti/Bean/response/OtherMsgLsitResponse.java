/*
 * Wraps a code and a list of TBAdvert entries; the list is null rather than empty when the
 * response carries no data key.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import elredor.yingdongkeji.com.threeti.newmessages.TBAdvert;

import java.util.List;

/**
 * Answer of index/indexNoticeSecondaryList, as Retrofit parses it.
 */
public class OtherMsgLsitResponse {

    private int code;
    private List<TBAdvert> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<TBAdvert> getData() {
        return data;
    }

    public void setData(List<TBAdvert> data) {
        this.data = data;
    }
}
