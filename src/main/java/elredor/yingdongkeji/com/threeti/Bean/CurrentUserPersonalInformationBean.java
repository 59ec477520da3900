/*
 * Holds the current user's profile as returned in a response: an int code, msg, conditions and a
 * nested DataBean with account, contact, organisation and position fields. Both classes only store
 * and return values through plain getters and setters, with no checks or conversions. Many profile
 * fields are paired with a Secrecy field of the same stem; both halves are Object and are set
 * independently, so nothing here keeps a pair in step.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/*
 * 当前用户信息
 * */
public class CurrentUserPersonalInformationBean {

    /**
     * Primitive int, so it reads 0 if never set.
     */
    private int code;
    /**
     * Typed Object, so callers must check for null and the runtime type before using it as text.
     */
    private Object msg;
    /**
     * Typed as DataBean, so getData returns the nested profile without a cast.
     */
    private DataBean data;
    private Object conditions;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    /**
     * Carries one user's profile; each field has one getter and one setter that store the value
     * unchanged.
     */
    public static class DataBean {

        private String id;
        /**
         * Most profile values are Object, so a caller printing or comparing them must handle null
         * and cast to the expected type first.
         */
        private Object account;
        private String password;
        private Object nickName;
        private Object mainPic;
        private Object name;
        /**
         * Each Secrecy field is independent of the value it is named after: setting one never
         * changes the other.
         */
        private Object nameSecrecy;
        private Object sex;
        private Object sexSecrecy;
        private Object org;
        private Object orgSecrecy;
        private Object technical;
        private Object technicalSecrecy;
        /**
         * A primitive long, so it is 0 when absent, while updateTime below is an Object and is
         * null when absent; code comparing the two times must handle both defaults.
         */
        private long createTime;
        private Object updateTime;
        /**
         * mobile is a String while email is an Object, so only the mobile number can be used as
         * text without a cast.
         */
        private String mobile;
        private Object mobileSecrecy;
        private Object email;
        private Object emailSecrecy;
        /**
         * Primitive int status defaults to 0; setStatus enforces no allowed range.
         */
        private int status;
        private Object topics;
        private Object topicSecrecy;
        private Object positionSecrecy;
        /**
         * nowposition and its Secrecy field are separate from position and positionSecrecy; each
         * pair is set through its own setters.
         */
        private Object nowpositionSecrecy;
        private Object position;
        private Object nowposition;
        /**
         * Typed Object like the other optional values, so getQrCode may return null.
         */
        private Object qrCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getMainPic() {
            return mainPic;
        }

        public void setMainPic(Object mainPic) {
            this.mainPic = mainPic;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getNameSecrecy() {
            return nameSecrecy;
        }

        public void setNameSecrecy(Object nameSecrecy) {
            this.nameSecrecy = nameSecrecy;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getSexSecrecy() {
            return sexSecrecy;
        }

        public void setSexSecrecy(Object sexSecrecy) {
            this.sexSecrecy = sexSecrecy;
        }

        public Object getOrg() {
            return org;
        }

        public void setOrg(Object org) {
            this.org = org;
        }

        public Object getOrgSecrecy() {
            return orgSecrecy;
        }

        public void setOrgSecrecy(Object orgSecrecy) {
            this.orgSecrecy = orgSecrecy;
        }

        public Object getTechnical() {
            return technical;
        }

        public void setTechnical(Object technical) {
            this.technical = technical;
        }

        public Object getTechnicalSecrecy() {
            return technicalSecrecy;
        }

        public void setTechnicalSecrecy(Object technicalSecrecy) {
            this.technicalSecrecy = technicalSecrecy;
        }

        /**
         * Returns the stored long as is; turning it into a date is up to the caller.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getMobileSecrecy() {
            return mobileSecrecy;
        }

        public void setMobileSecrecy(Object mobileSecrecy) {
            this.mobileSecrecy = mobileSecrecy;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getEmailSecrecy() {
            return emailSecrecy;
        }

        public void setEmailSecrecy(Object emailSecrecy) {
            this.emailSecrecy = emailSecrecy;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getTopics() {
            return topics;
        }

        public void setTopics(Object topics) {
            this.topics = topics;
        }

        public Object getTopicSecrecy() {
            return topicSecrecy;
        }

        public void setTopicSecrecy(Object topicSecrecy) {
            this.topicSecrecy = topicSecrecy;
        }

        public Object getPositionSecrecy() {
            return positionSecrecy;
        }

        public void setPositionSecrecy(Object positionSecrecy) {
            this.positionSecrecy = positionSecrecy;
        }

        public Object getNowpositionSecrecy() {
            return nowpositionSecrecy;
        }

        public void setNowpositionSecrecy(Object nowpositionSecrecy) {
            this.nowpositionSecrecy = nowpositionSecrecy;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        /**
         * Returns only nowposition; it does not fall back to position when this one is null.
         */
        public Object getNowposition() {
            return nowposition;
        }

        public void setNowposition(Object nowposition) {
            this.nowposition = nowposition;
        }

        public Object getQrCode() {
            return qrCode;
        }

        public void setQrCode(Object qrCode) {
            this.qrCode = qrCode;
        }
    }
}
