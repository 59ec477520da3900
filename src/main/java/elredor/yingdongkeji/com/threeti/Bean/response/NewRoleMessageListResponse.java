/*
 * Returns a code, a msg and a DataBean that splits RoleMessageBean entries into two lists,
 * consentList and unReadList. The lists are filled separately, from separate keys.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;

import java.util.List;

/**
 * Answer of mail/getMailListForType, as Retrofit parses it.
 */
public class NewRoleMessageListResponse {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Null when its key is missing; nothing here stops an entry from appearing in both lists.
         */
        private List<RoleMessageBean> consentList;
        /**
         * Read independently of consentList, so one may be null while the other holds entries.
         */
        private List<RoleMessageBean> unReadList;

        public List<RoleMessageBean> getConsentList() {
            return consentList;
        }

        public void setConsentList(List<RoleMessageBean> consentList) {
            this.consentList = consentList;
        }

        public List<RoleMessageBean> getUnReadList() {
            return unReadList;
        }

        public void setUnReadList(List<RoleMessageBean> unReadList) {
            this.unReadList = unReadList;
        }
    }
}
