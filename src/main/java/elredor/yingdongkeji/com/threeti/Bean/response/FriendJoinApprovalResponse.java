/*
 * Defines the shape of one entry of the mail list: a purOriginator part, a purSend part and a
 * createTime. The outer class has no fields, so only the nested DataBean and its two parts carry
 * data, all of them Serializable.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.io.Serializable;

/**
 * Answer of mail/getMailListForType, as Retrofit parses it.
 */
public class FriendJoinApprovalResponse {

    /**
     * Serializable along with both nested beans: Java serialization of a DataBean walks into
     * purOriginator and purSend, so each of them must be Serializable too, or writing the object
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private PurOriginatorBean purOriginator;
        private PurSendBean purSend;
        /**
         * long, 0 when unset; this class sets no unit for it.
         */
        private long createTime;

        public PurOriginatorBean getPurOriginator() {
            return purOriginator;
        }

        public void setPurOriginator(PurOriginatorBean purOriginator) {
            this.purOriginator = purOriginator;
        }

        public PurSendBean getPurSend() {
            return purSend;
        }

        public void setPurSend(PurSendBean purSend) {
            this.purSend = purSend;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Four fields; creator and userName are separate strings, and nothing here makes them
         * refer to one person.
         */
        public static class PurOriginatorBean implements Serializable {

            private String creator;
            /**
             * int, so a missing level reads 0, the same as a real level 0.
             */
            private int level;
            private String shortName;
            private String userName;

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Only names, no ids: department and org are known here by departmentName and orgName
         * alone.
         */
        public static class PurSendBean implements Serializable {

            private String departmentName;
            private String orgName;

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }
        }
    }
}
