/*
 * Models a user profile answer: a code and a DataBean with contact details, sex, position,
 * technical title, picture, QR code and a topics list. Seven of these items have a paired Secrecy
 * string. DataBean and TopicsBean implement Serializable while the outer class does not, so only
 * the profile, with its topics, can go through Java serialization.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of user/getUser, as Retrofit parses it.
 */
public class PersonalInformationBean {

    /**
     * Primitive, so it is 0 when absent.
     */
    private int code;
    /**
     * Null when the key is missing, so check it before reading the profile.
     */
    private DataBean data;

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

    /**
     * Static and Serializable, so it can be built without an outer instance and written whole. It
     * declares no serialVersionUID, so the runtime derives one from the class shape, and changing
     * its fields changes that value.
     */
    public static class DataBean implements Serializable {

        private String mobile;
        private String sex;
        private String email;
        /**
         * Each Secrecy field is a free string beside the value it pairs with; nothing here hides
         * or checks the paired value.
         */
        private String emailSecrecy;
        /**
         * mainPic and qrCode are plain strings with no Secrecy partner.
         */
        private String mainPic;
        private String mobileSecrecy;
        private String name;
        private String nameSecrecy;
        private String positionDesc;
        private String positionSecrecy;
        private String qrCode;
        private String sexSecrecy;
        private String technical;
        private String technicalSecrecy;
        private String topicSecrecy;
        /**
         * Serializing a DataBean also writes this list. The list object the parser supplies must
         * therefore be serializable itself; each TopicsBean element already is.
         */
        private List<TopicsBean> topics;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailSecrecy() {
            return emailSecrecy;
        }

        public void setEmailSecrecy(String emailSecrecy) {
            this.emailSecrecy = emailSecrecy;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getMobileSecrecy() {
            return mobileSecrecy;
        }

        public void setMobileSecrecy(String mobileSecrecy) {
            this.mobileSecrecy = mobileSecrecy;
        }

        public String getNameSecrecy() {
            return nameSecrecy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public String getPositionSecrecy() {
            return positionSecrecy;
        }

        public void setPositionSecrecy(String positionSecrecy) {
            this.positionSecrecy = positionSecrecy;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getSexSecrecy() {
            return sexSecrecy;
        }

        public void setSexSecrecy(String sexSecrecy) {
            this.sexSecrecy = sexSecrecy;
        }

        public String getTechnical() {
            return technical;
        }

        public void setTechnical(String technical) {
            this.technical = technical;
        }

        public String getTechnicalSecrecy() {
            return technicalSecrecy;
        }

        public void setTechnicalSecrecy(String technicalSecrecy) {
            this.technicalSecrecy = technicalSecrecy;
        }

        public String getTopicSecrecy() {
            return topicSecrecy;
        }

        public void setTopicSecrecy(String topicSecrecy) {
            this.topicSecrecy = topicSecrecy;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        /**
         * Static and Serializable, so it can travel inside a serialized DataBean. It holds an id,
         * a name and an operation string, all null until set.
         */
        public static class TopicsBean implements Serializable {

            private String id;
            private String name;
            /**
             * A free string; nothing here limits its values.
             */
            private String operation;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }
        }
    }
}
