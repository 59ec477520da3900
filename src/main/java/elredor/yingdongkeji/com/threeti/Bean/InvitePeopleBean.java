/*
 * Extends BaseResponse with two lists for an invitation result: bizList of InviterBean entries and
 * failPhone of InvitePhoneName entries.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;

public class InvitePeopleBean extends BaseResponse{

    private List<InviterBean> bizList;
    private List<InvitePhoneName> failPhone;

    public List<InviterBean> getBizList() {
        return bizList;
    }

    public void setBizList(List<InviterBean> bizList) {
        this.bizList = bizList;
    }

    public List<InvitePhoneName> getFailPhone() {
        return failPhone;
    }

    /**
     * The setters keep the list reference they are given, and both getters return null until set.
     */
    public void setFailPhone(List<InvitePhoneName> failPhone) {
        this.failPhone = failPhone;
    }
}
