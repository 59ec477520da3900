/*
 * Wraps one nested DataBean under data and nothing else: there is no code or msg field here, so
 * callers can only read data, which is null until set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectUserRef/findByProjectIdAndUseId, as Retrofit parses it.
 */
public class UserInProjectBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Three strings, with status kept as text rather than a number or flag, so callers compare its
     * text; each is null until set.
     */
    public static class DataBean {

        private String beizhu;
        private String status;
        private String shortName;

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
