/*
 * Holds a status code, two untyped extras and a data block of six TBAdvert lists, split by read
 * and unread state. The class only stores and returns values, with no checks or copying. Callers
 * must therefore handle null for any part that was never set.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.newmessages.TBAdvert;

public class NewIndexMessagesResponse {

    /**
     * As a primitive int, code stays 0 until it is set, so an unset code looks the same as a code
     * of 0.
     */
    private int code;
    /**
     * msg and conditions are typed Object, so they accept any value, and readers must test the
     * type before casting.
     */
    private Object msg;
    private Object conditions;
    private DataBean data;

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

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only this nested class is Serializable. Java serialization of it succeeds only if each list
     * implementation and every TBAdvert element in it are serializable too. No serialVersionUID is
     * declared, so the JVM computes one from the class shape, and adding or removing a field
     * changes it.
     */
    public static class DataBean implements Serializable{
        /**
         * Each getter hands back the same list instance it holds, so adding to or clearing a
         * returned list changes what this bean holds.
         */
        private List<TBAdvert> projectNoticeUnRead;
        private List<TBAdvert> versionUnRead;
        private List<TBAdvert> projectUpdateLogReadList;
        private List<TBAdvert> projectUpdateLogUnReadList;
        private List<TBAdvert> projectNoticeRead;
        private List<TBAdvert> versionRead;

        public List<TBAdvert> getProjectNoticeUnRead() {
            return projectNoticeUnRead;
        }

        public void setProjectNoticeUnRead(List<TBAdvert> projectNoticeUnRead) {
            this.projectNoticeUnRead = projectNoticeUnRead;
        }

        public List<TBAdvert> getVersionUnRead() {
            return versionUnRead;
        }

        public void setVersionUnRead(List<TBAdvert> versionUnRead) {
            this.versionUnRead = versionUnRead;
        }

        public List<TBAdvert> getProjectUpdateLogReadList() {
            return projectUpdateLogReadList;
        }

        public void setProjectUpdateLogReadList(List<TBAdvert> projectUpdateLogReadList) {
            this.projectUpdateLogReadList = projectUpdateLogReadList;
        }

        public List<TBAdvert> getProjectUpdateLogUnReadList() {
            return projectUpdateLogUnReadList;
        }

        public void setProjectUpdateLogUnReadList(List<TBAdvert> projectUpdateLogUnReadList) {
            this.projectUpdateLogUnReadList = projectUpdateLogUnReadList;
        }

        public List<TBAdvert> getProjectNoticeRead() {
            return projectNoticeRead;
        }

        public void setProjectNoticeRead(List<TBAdvert> projectNoticeRead) {
            this.projectNoticeRead = projectNoticeRead;
        }

        public List<TBAdvert> getVersionRead() {
            return versionRead;
        }

        public void setVersionRead(List<TBAdvert> versionRead) {
            this.versionRead = versionRead;
        }


    }
}
